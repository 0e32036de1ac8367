/*
 * Wires the six views of PromotionalFilterActivity: bind looks up each required id in the source
 * and casts it into the matching target field (four grids, the stage row and the filter button),
 * and unbind sets the same fields back to null.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;
import com.alvolio.teacher.common.views.MyGridView;

public class PromotionalFilterActivity$$ViewBinder<T extends PromotionalFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_activity_type, "field 'gv_activity_type'");
    target.gv_activity_type = finder.castView(view, R.id.gv_activity_type, "field 'gv_activity_type'");
    view = finder.findRequiredView(source, R.id.gv_activity_label, "field 'gv_activity_label'");
    target.gv_activity_label = finder.castView(view, R.id.gv_activity_label, "field 'gv_activity_label'");
    view = finder.findRequiredView(source, R.id.gv_activity_state, "field 'gv_activity_state'");
    target.gv_activity_state = finder.castView(view, R.id.gv_activity_state, "field 'gv_activity_state'");
    view = finder.findRequiredView(source, R.id.gv_activity_stage, "field 'gv_activity_stage'");
    target.gv_activity_stage = finder.castView(view, R.id.gv_activity_stage, "field 'gv_activity_stage'");
    // ll_stage and gv_activity_stage are bound separately because the activity shows and hides
    // both together.
    view = finder.findRequiredView(source, R.id.ll_stage, "field 'll_stage'");
    target.ll_stage = finder.castView(view, R.id.ll_stage, "field 'll_stage'");
    view = finder.findRequiredView(source, R.id.tv_activity_filter, "field 'tv_activity_filter'");
    target.tv_activity_filter = finder.castView(view, R.id.tv_activity_filter, "field 'tv_activity_filter'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled, so after unbind none of the target's view fields hold
    // references.
    target.gv_activity_type = null;
    target.gv_activity_label = null;
    target.gv_activity_state = null;
    target.gv_activity_stage = null;
    target.ll_stage = null;
    target.tv_activity_filter = null;
  }
}
