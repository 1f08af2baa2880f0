/*
 * Connects a JoinMailFragment to its inflated layout. The constructor looks up each required view
 * in source, stores it in the fragment's fields, and attaches debounced click listeners. Those
 * listeners forward to the fragment's send, check-toggle and back handlers. unbind() reverses this
 * by nulling the fragment's view fields and detaching every listener, and it may be called only
 * once per binding.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class JoinMailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private JoinMailFragment target;

    /**
     * Views that hold a click listener are kept so unbind() can detach it; lin_back has no
     * fragment field and is reachable only through linBackView.
     */
    private View btnSendView;
    private View imgCheck2View;
    private View imgCheck1View;
    private View linBackView;

    public JoinMailFragment_ViewBinding(final JoinMailFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if source holds no view with that id, so a layout missing
        // any of these views fails at bind time instead of leaving a null field; the description
        // string names the field in that error.
        target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
        // Looked up once as a plain View so that the same instance can be cast into the field,
        // remembered for unbind, and given the click listener.
        view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSendClick'");
        target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
        btnSendView = view;
        // The listener is debounced, so a rapid repeat tap is dropped rather than calling
        // onSendClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
        target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
        target.edt_mobile_number = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'edt_mobile_number'", EditText.class);
        target.edt_first_name = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edt_first_name'", EditText.class);
        target.edt_last_name = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edt_last_name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgCheck2, "field 'imgCheck2' and method 'onSecondCheckClick'");
        target.imgCheck2 = Utils.castView(view, R.id.imgCheck2, "field 'imgCheck2'", ImageView.class);
        imgCheck2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSecondCheckClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCheck1, "field 'imgCheck1' and method 'onFirstCheckClick'");
        target.imgCheck1 = Utils.castView(view, R.id.imgCheck1, "field 'imgCheck1'", ImageView.class);
        imgCheck1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstCheckClick();
            }
        });
        target.txtCheckBox2 = Utils.findRequiredViewAsType(source, R.id.txtCheckBox2, "field 'txtCheckBox2'", TextView.class);
        target.txtCheckBox1 = Utils.findRequiredViewAsType(source, R.id.txtCheckBox1, "field 'txtCheckBox1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
        linBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        JoinMailFragment target = this.target;
        // A second unbind() call ends here, because the first call cleared target on the next
        // line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel_top = null;
        target.btnSend = null;
        target.edt_email = null;
        target.edt_mobile_number = null;
        target.edt_first_name = null;
        target.edt_last_name = null;
        target.imgCheck2 = null;
        target.imgCheck1 = null;
        target.txtCheckBox2 = null;
        target.txtCheckBox1 = null;

        // Removing each listener drops the anonymous class's captured reference to the fragment,
        // so these views no longer keep it reachable.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        imgCheck2View.setOnClickListener(null);
        imgCheck2View = null;
        imgCheck1View.setOnClickListener(null);
        imgCheck1View = null;
        linBackView.setOnClickListener(null);
        linBackView = null;
    }
}
