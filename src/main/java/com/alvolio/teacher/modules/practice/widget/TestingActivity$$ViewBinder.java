/*
 * Wires TestingActivity's widgets to its fields and later releases them. bind walks a fixed list
 * of resource ids, asks the finder for each view in source, casts it to the matching field's type
 * and stores it on the target. unbind nulls those same fields, so the activity stops holding views
 * after its layout is gone. bind can only succeed once the activity's layout holding every listed
 * id is in place.
 */
package com.alvolio.teacher.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.alvolio.teacher.R;

/**
 * Typed on T so one binder serves TestingActivity and any subclass, writing straight into their
 * package-visible fields.
 */
public class TestingActivity$$ViewBinder<T extends TestingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines repeats one step: a required lookup, which in ButterKnife fails with an
     * exception naming the quoted field when the id is absent, then a cast to the field's declared
     * type. The quoted text serves only in that error message. Adding a widget means adding both
     * lines here and a matching null in unbind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared local view is reused for every lookup; each value is consumed by the next
        // line before being overwritten.
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.sdv_hint_slide_right, "field 'sdv_hint_slide_right'");
        target.sdv_hint_slide_right = finder.castView(view, R.id.sdv_hint_slide_right, "field 'sdv_hint_slide_right'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.content_view, "field 'content_view'");
        target.content_view = finder.castView(view, R.id.content_view, "field 'content_view'");
        view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
        target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
        view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
        target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
        view = finder.findRequiredView(source, R.id.ll_finish, "field 'll_finish'");
        target.ll_finish = finder.castView(view, R.id.ll_finish, "field 'll_finish'");
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'iv_finish'");
        target.iv_finish = finder.castView(view, R.id.iv_finish, "field 'iv_finish'");
        view = finder.findRequiredView(source, R.id.fl_music_reupload, "field 'fl_music_reupload'");
        target.fl_music_reupload = finder.castView(view, R.id.fl_music_reupload, "field 'fl_music_reupload'");
        view = finder.findRequiredView(source, R.id.tv_pause, "field 'tv_pause'");
        target.tv_pause = finder.castView(view, R.id.tv_pause, "field 'tv_pause'");
        view = finder.findRequiredView(source, R.id.practice_num, "field 'practice_num'");
        target.practice_num = finder.castView(view, R.id.practice_num, "field 'practice_num'");
        view = finder.findRequiredView(source, R.id.iv_audio_record, "field 'iv_audio_record'");
        target.iv_audio_record = finder.castView(view, R.id.iv_audio_record, "field 'iv_audio_record'");
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
        target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
        view = finder.findRequiredView(source, R.id.tv_longclick, "field 'tv_longclick'");
        target.tv_longclick = finder.castView(view, R.id.tv_longclick, "field 'tv_longclick'");
        view = finder.findRequiredView(source, R.id.tv_finish_or_scantron, "field 'tv_finish_or_scantron'");
        target.tv_finish_or_scantron = finder.castView(view, R.id.tv_finish_or_scantron, "field 'tv_finish_or_scantron'");
        view = finder.findRequiredView(source, R.id.iv_collect_or_remove, "field 'iv_collect_or_remove'");
        target.iv_collect_or_remove = finder.castView(view, R.id.iv_collect_or_remove, "field 'iv_collect_or_remove'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.fl_bottom, "field 'fl_bottom'");
        target.fl_bottom = finder.castView(view, R.id.fl_bottom, "field 'fl_bottom'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.iv_start_exam, "field 'iv_start_exam'");
        target.iv_start_exam = finder.castView(view, R.id.iv_start_exam, "field 'iv_start_exam'");
        view = finder.findRequiredView(source, R.id.ll_practice_ranking, "field 'll_practice_ranking'");
        target.ll_practice_ranking = finder.castView(view, R.id.ll_practice_ranking, "field 'll_practice_ranking'");
        view = finder.findRequiredView(source, R.id.ll_practice_pk, "field 'll_practice_pk'");
        target.ll_practice_pk = finder.castView(view, R.id.ll_practice_pk, "field 'll_practice_pk'");
        view = finder.findRequiredView(source, R.id.voiceLine, "field 'voiceLine'");
        target.voiceLine = finder.castView(view, R.id.voiceLine, "field 'voiceLine'");
        view = finder.findRequiredView(source, R.id.fl_record, "field 'fl_record'");
        target.fl_record = finder.castView(view, R.id.fl_record, "field 'fl_record'");
        view = finder.findRequiredView(source, R.id.iv_animation, "field 'iv_animation'");
        target.iv_animation = finder.castView(view, R.id.iv_animation, "field 'iv_animation'");
        // v_bg is assigned with no cast, so its field takes a plain View and any view type at that
        // id is accepted.
        view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
        target.v_bg = view;
    }

    /**
     * Clears exactly the 26 fields that bind sets; a field left out here would keep its view alive
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.al_main = null;
        target.sdv_hint_slide_right = null;
        target.viewpager = null;
        target.content_view = null;
        target.tv_timer = null;
        target.ll_collect = null;
        target.ll_finish = null;
        target.iv_finish = null;
        target.fl_music_reupload = null;
        target.tv_pause = null;
        target.practice_num = null;
        target.iv_audio_record = null;
        target.tv_collect = null;
        target.tv_longclick = null;
        target.tv_finish_or_scantron = null;
        target.iv_collect_or_remove = null;
        target.toolbar_title = null;
        target.fl_bottom = null;
        target.ll_bottom = null;
        target.iv_start_exam = null;
        target.ll_practice_ranking = null;
        target.ll_practice_pk = null;
        target.voiceLine = null;
        target.fl_record = null;
        target.iv_animation = null;
        target.v_bg = null;
    }
}
