/*
 * Binds one system message row: title, date and read count. The delete button posts a
 * DelSystemMessageEevnt with the id, and a tap on the row posts a SystemMessageDetailEevnt with
 * the redirect url. Whoever subscribes on the bus does the deleting or opening.
 */
package com.alvolio.teacher.modules.main.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.alvolio.teacher.R;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.event.DelSystemMessageEevnt;
import com.alvolio.teacher.event.SystemMessageDetailEevnt;
import com.alvolio.teacher.modules.main.bean.SystemMessageBean;
import com.alvolio.teacher.utils.CommonUtils;

public class SystemMessageViewHolder extends BaseViewHolder<SystemMessageBean> {

    TextView tv_title=$(R.id.tv_infor_mes_title);
    TextView tv_time=$(R.id.tv_infor_mes_time);
    TextView tv_read=$(R.id.tv_infor_mes_readed);
    Button btnDelete=$(R.id.btnDelete);
    LinearLayout ll_sys_message=$(R.id.ll_sys_message);


    public SystemMessageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(final SystemMessageBean data) {
        super.setData(data);
        tv_title.setText(data.title);
        // create_time is in seconds and is multiplied by 1000 to give the milliseconds the date
        // formatter expects.
        tv_time.setText(CommonUtils.parseDateTimeYMD3( data.create_time *1000));
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are set again on every bind, so each captures the item currently
                // bound.
                BusProvider.getBusInstance().post(new DelSystemMessageEevnt( data.id));
            }
        });
        ll_sys_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new SystemMessageDetailEevnt( data.redirect_url));
            }
        });
        tv_read.setText( "阅读："+data.visited_num);
    }
}
