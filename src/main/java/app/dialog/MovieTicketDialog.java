/*
 * Shows a dialog 80% of the screen wide, with a title built from the ticket number and a message.
 * Cancel only dismisses. Continue first runs the optional sure listener and then dismisses. The
 * view fields are filled in onCreate, so they are null until the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvario.magic.vip.R;

public class MovieTicketDialog extends Dialog {

    public TextView continueView;
    public TextView cancelView;
    public TextView titleView;
    public TextView messageView;
    public String ticketNum;
    public String message;

    public View.OnClickListener sureClickListener;

    public MovieTicketDialog(@NonNull Context context, String ticketNum, String message) {
        super(context);
        this.ticketNum = ticketNum;
        this.message = message;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing.
     */
    private void onSureClick(View view) {
        if(sureClickListener != null){
            sureClickListener.onClick(view);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_movie_ticket);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // Example: a display 1080 pixels wide gives a dialog width of 864 pixels. The cast
        // truncates any fraction.
        int width = (int) (point.x * 0.8);
        lp.width = width;
        getWindow().setAttributes(lp);

        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_msg);
        // The ticket number is inserted into the string resource, and the result is parsed as HTML
        // so markup in the resource is rendered.
        titleView.setText(Html.fromHtml(String.format(getContext().getString(R.string.movie_ticket_num), ticketNum)));
        messageView.setText(message);
        cancelView = findViewById(R.id.tv_cancel);
        continueView = findViewById(R.id.tv_continue);

        cancelView.setOnClickListener(this::onCancelClick);
        continueView.setOnClickListener(this::onSureClick);
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setOnSureClickListener(View.OnClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

}
