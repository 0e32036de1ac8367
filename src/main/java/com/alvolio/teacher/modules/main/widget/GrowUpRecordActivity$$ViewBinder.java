/*
 * Wires GrowUpRecordActivity's six @Bind views. bind finds each one by resource id in the source
 * and assigns it to the matching field, and unbind nulls all six so the activity releases them. A
 * missing id makes findRequiredView fail with the quoted field description.
 */
package com.alvolio.teacher.modules.main.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.alvolio.teacher.R;

public class GrowUpRecordActivity$$ViewBinder<T extends GrowUpRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
        // The parent field is typed View, so the found view is stored directly with no cast. The
        // activity shows its pop-ups against this view.
        target.parent = view;
        view = finder.findRequiredView(source, R.id.rl_growup_record_list_grade, "field 'rl_growup_record_list_grade'");
        // castView converts the found view to the field's declared type, RelativeLayout here, and
        // uses the description in its failure message.
        target.rl_growup_record_list_grade = finder.castView(view, R.id.rl_growup_record_list_grade, "field 'rl_growup_record_list_grade'");
        view = finder.findRequiredView(source, R.id.tv_growup_record_list_grade, "field 'tv_growup_record_list_grade'");
        target.tv_growup_record_list_grade = finder.castView(view, R.id.tv_growup_record_list_grade, "field 'tv_growup_record_list_grade'");
        view = finder.findRequiredView(source, R.id.rl_growup_record_list_seme, "field 'rl_growup_record_list_seme'");
        target.rl_growup_record_list_seme = finder.castView(view, R.id.rl_growup_record_list_seme, "field 'rl_growup_record_list_seme'");
        view = finder.findRequiredView(source, R.id.tv_growup_record_list_seme, "field 'tv_growup_record_list_seme'");
        target.tv_growup_record_list_seme = finder.castView(view, R.id.tv_growup_record_list_seme, "field 'tv_growup_record_list_seme'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    /**
     * Clears exactly the fields that bind set, so a field added to bind needs a matching null
     * here.
     */
    @Override
    public void unbind(T target) {
        target.parent = null;
        target.rl_growup_record_list_grade = null;
        target.tv_growup_record_list_grade = null;
        target.rl_growup_record_list_seme = null;
        target.tv_growup_record_list_seme = null;
        target.recyclerView = null;
    }
}
