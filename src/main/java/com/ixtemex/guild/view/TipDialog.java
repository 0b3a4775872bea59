/*
 * A confirm/cancel dialog. Constructors and chainable setters only store the content, title and
 * button labels; initView writes them to the views when the dialog is created, so the setters must
 * run before the first show. Cancel reports false and dismisses, while confirm reports true and
 * leaves the dialog open for the listener to close. Touching outside does not cancel it.
 */
package com.ixtemex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.guild.R;

public class TipDialog extends Dialog implements View.OnClickListener {
    private TextView contentTxt, titleTxt, submitTxt, cancelTxt;
    private OnCloseListener listener;
    private String title;
    private String content;
    private String positiveName;

    private String negativeName;

    /**
     * No content or listener is set, so the content view shows empty text and the buttons only act
     * as the click handler allows.
     */
    public TipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    private Context mContext;

    protected TipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public TipDialog(Context context, String content) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.content = content;
    }

    public TipDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public TipDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence), so the text
     * goes to the title view in the layout rather than the window title.
     */
    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public TipDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mch_tip);
        // Outside touches are ignored, so the dialog closes only through the buttons, the listener
        // or a direct dismiss.
        setCanceledOnTouchOutside(false);

        initView();

    }

    private void initView() {
        contentTxt = ((TextView) findViewById(R.id.tv_tip_content));
        titleTxt = ((TextView) findViewById(R.id.tv_tip_title));
        submitTxt = ((TextView) findViewById(R.id.tv_tip_sure));
        submitTxt.setOnClickListener(this);
        cancelTxt = ((TextView) findViewById(R.id.tv_tip_cancel));
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // Null or empty labels keep the text set in the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel notifies and then dismisses; confirm below only notifies, leaving the dismissal
        // to the listener.
        if (id == R.id.tv_tip_cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();

        } else if (id == R.id.tv_tip_sure) {
            if (listener != null) {
                listener.onClick(this, true);
            }

        }
    }

    /**
     * confirm is true for the sure button and false for cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
