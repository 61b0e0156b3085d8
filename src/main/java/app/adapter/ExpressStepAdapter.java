/*
 * Shows shipment tracking steps as a timeline list, using row views recycled through a holder kept
 * in the view tag. The first row is drawn as the active step, with a status label from statusCode,
 * dark text and both connector lines hidden. Every other row gets a done icon, grey text and only
 * the after-line. A null steps list gives zero rows.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.ExpressStepBean;

import java.util.ArrayList;

import skin.SkinManager;

public class ExpressStepAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ExpressStepBean> steps;
    /**
     * Read only for the first row, through toStatusText.
     */
    public String statusCode; // 状态码

    public ExpressStepAdapter(Context context, ArrayList<ExpressStepBean> stepBeanArrayList, String statusCode) {
        super();
        this.context = context;
        steps = stepBeanArrayList;
        this.statusCode = statusCode;
    }


    /**
     * Codes "0" through "7" map to fixed labels and any other string maps to "未知". A null code
     * throws NullPointerException, because a switch on a String dereferences it.
     */
    public String toStatusText(String statusCode) {
        switch (statusCode) {
            case "0":
                return "在途中";
            case "1":
                return "已揽收";
            case "2":
                return "疑难";
            case "3":
                return "已签收";
            case "4":
                return "退签";
            case "5":
                return "同城派送中";
            case "6":
                return "退回";
            case "7":
                return "转单";
            default:
                return "未知";
        }
    }

    @Override
    public int getCount() {
        // When steps is null this returns 0, so getView is never asked for a row and the steps.get
        // calls below are not reached.
        return steps != null ? steps.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return steps != null ? steps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressStepViewHolder holder = null;

        // A new view is inflated and skinned only when there is nothing to recycle. A recycled
        // view brings back its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expresstrack_detail2_item, null);
            SkinManager.getInstance().applySkin(convertView);
            holder = new ExpressStepViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExpressStepViewHolder) convertView.getTag();
        }

        // Both branches set every toggled view explicitly. A recycled view may come from the other
        // branch, so leaving any view unset would carry over its old state.
        if (position == 0) {
            holder.iconActive.setVisibility(View.VISIBLE);
            holder.iconDone.setVisibility(View.GONE);

            // INVISIBLE keeps the lines' space in the layout, while GONE in the other branch
            // removes lineBefore entirely.
            holder.lineAfter.setVisibility(View.INVISIBLE);
            holder.lineBefore.setVisibility(View.INVISIBLE);
            holder.statusView.setVisibility(View.VISIBLE);

            holder.contentView.setTextColor(Color.parseColor("#ff333333"));
            holder.statusView.setText(toStatusText(statusCode));
        } else {
            holder.lineAfter.setVisibility(View.VISIBLE);
            holder.lineBefore.setVisibility(View.GONE);
            holder.iconActive.setVisibility(View.GONE);
            holder.iconDone.setVisibility(View.VISIBLE);

            // statusView is hidden on later rows, so only row 0 shows the status text.
            holder.contentView.setTextColor(Color.parseColor("#ff999999"));
            holder.statusView.setVisibility(View.GONE);
        }

        holder.timeView.setText(steps.get(position).time);
        holder.contentView.setText(steps.get(position).context);
        // Lets clickable spans inside the step text react to taps.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        return convertView;
    }

    /**
     * Only RecyclerView.ViewHolder's view reference handling is used here; the holder is stored
     * and fetched through setTag and getTag.
     */
    public class ExpressStepViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public View lineAfter;
        public View lineBefore;
        public TextView statusView;
        public ImageView iconDone;
        public ImageView iconActive;
        public TextView contentView;

        public ExpressStepViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.expresstrack_step_time_tv);
            lineAfter = itemView.findViewById(R.id.expresstrack_step_line_b);
            lineBefore = itemView.findViewById(R.id.expresstrack_step_line_a);
            statusView = itemView.findViewById(R.id.expresstrack_step_status_tv);
            iconDone = itemView.findViewById(R.id.move_yuan);
            iconActive = itemView.findViewById(R.id.move_yuan_now);
            contentView = itemView.findViewById(R.id.expresstrack_step_context_tv);
        }
    }
}
