package ir.tapsell.sdk;

// Moved from ir/tapsell/sdk/AdCallback.java: cannot compile as written (TaskRouter has no
// constructor taking an EditText; the role stands for an outside library's EditText helper);
// nothing in the tree builds an AdCallback from an EditText. Stays in excluded-sources.txt.

import android.widget.EditText;

import app.dispatch.TaskRouter;

final class AdCallbackMoved {
    public final int type;
    public Object payload;

    public AdCallback(EditText editText)
    {
        type = 24;
        payload = new TaskRouter(editText);
    }
}
