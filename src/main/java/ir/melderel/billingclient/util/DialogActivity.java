package ir.melderel.billingclient.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.bridge.DismissListener;
import billboard.ClickHandler2;
import dialogs.DialogHolder;
import ir.melderel.billingclient.R;

/**
 * Shown when the store's billing client is not installed: a dialog that offers to install it.
 * Its button opens the client-not-installed page (ClickHandler2, then SwitchRunnable kind 11);
 * dismissing the dialog finishes the activity (DismissListener). The intent may carry the
 * product's "SKU".
 */
public class DialogActivity extends Activity {
    /** Read by the dialog's listeners before they act on the activity. */
    public static int a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity);

        DialogHolder holder = new DialogHolder(this, R.layout.dialog);
        Typeface font = getResources().getFont(R.font.iransans);
        TextView text = holder.findViewById(R.ViewId.text);
        text.setTypeface(font);
        text.setText(R.string.dialog_text);
        Button install = holder.findViewById(R.ViewId.btnInstall);
        install.setTypeface(font);
        install.setText(R.string.dialog_botton_text);
        install.setOnClickListener(new ClickHandler2(this, 1, holder));
        holder.setOnDismissListener(new DismissListener(this, 1));
        holder.show();
    }
}
