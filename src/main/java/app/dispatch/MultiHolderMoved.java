package app.dispatch;

import backend.BackendRegistry;
import analytics.AdManagerHolder;
import billboard.RequestCallback;

// Moved from app/dispatch/MultiHolder.java: cannot compile as written (emoji2's internal glyph
// checker, metadata item and span under obfuscated names, Room's generated entity adapter, the
// datatransport backend registry factory of kind 5, the kind-4 request pair and the analytics
// listener); nothing in the tree builds MultiHolder with those kinds or calls these members. Stays
// in excluded-sources.txt.

final class MultiHolderMoved {

            case 5:
                Context context = (Context) ((com.bumptech.glide.load.data.b_2) this.first).a;
                Object obj = ((NotificationParams) this.second).get();
                return new BackendRegistry(context, (ContextFactory) obj);

    public MultiHolder(EmojiMetadataSource metadataSource, MultiRoleCallback roleCallback, androidx.emoji2.text.o_2 glyphChecker) {
        this.kind = 1;
        this.first = metadataSource;
        this.second = glyphChecker;
    }


    /**
     * The result is cached on the item. c is 0 while unchecked, then 1 or 2, so the paint test for
     * a given item runs only once. The checked text is charSequence[i, i1).
     */
    public boolean isEmojiAt(CharSequence charSequence, int i, int i1, androidx.emoji2.text.n_2 emojiItem) {
        if (emojiItem.c == 0) {
            androidx.emoji2.text.o_2 glyphChecker = (androidx.emoji2.text.o_2) second;
            a0_2 metadata = emojiItem.b();
            int offset = metadata.a(8);
            if (offset != 0) {
                ((ByteBuffer) metadata.d).getShort(offset + metadata.a);
            }
            glyphChecker.getClass();
            ThreadLocal threadLocal = androidx.emoji2.text.o_2.b;
            // A per-thread builder is reused and cleared on each call, so concurrent threads never
            // share one.
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (i < i1) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            TextPaint textPaint = glyphChecker.a;
            String string = sb.toString();
            int paintFlag = androidx.core.graphics.d_2.a;
            emojiItem.c = androidx.core.graphics.c_2.a(textPaint, string) ? 2 : 1;
        }
        return emojiItem.c == 2;
    }


    public MultiHolder(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = 0;
        this.first = workDatabase_Impl;
        this.second = new EntityAdapter(workDatabase_Impl, 3);
    }


    public static boolean deleteEmojiSpan(Editable editable, KeyEvent keyEvent, boolean z) {
        int selectionStart;
        int selectionEnd;
        // Acts only on an unmodified key with a collapsed selection. Otherwise it returns false,
        // so the key is handled normally.
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())
                && (selectionStart = Selection.getSelectionStart(editable)) != -1
                && (selectionEnd = Selection.getSelectionEnd(editable)) != -1
                && selectionStart == selectionEnd) {
            androidx.emoji2.text.v_2[] spans = editable.getSpans(selectionStart, selectionEnd, androidx.emoji2.text.v_2.class);
            if (spans != null && spans.length > 0) {
                for (androidx.emoji2.text.v_2 span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    // With z, a span starting at the cursor is removed. Without z, a span ending
                    // at the cursor is removed. A cursor strictly inside a span removes it either
                    // way. Only the first matching span is deleted, whole.
                    if ((z && spanStart == selectionStart)
                            || ((!z && spanEnd == selectionStart)
                            || (selectionStart > spanStart && selectionStart < spanEnd))) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                    }
                }
            }
        }
        return false;
    }


    public MultiHolder(RequestOwner requestOwner, RequestCallback requestCallback) {
        this.kind = 4;
        requestOwner.getClass();
        requestCallback.getClass();
        this.first = requestOwner;
        this.second = requestCallback;
    }


    /**
     * Messages without a "name" are ignored, and missing params count as an empty bundle. Events
     * whose "_o" is "clx" go to first, all others to second. A null receiver drops the event.
     */
    public void handleAnalyticsMessage(int i, Bundle bundle) {
        Locale locale = Locale.US;
        String string = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", string, null);
        }
        String string2 = bundle.getString("name");
        if (string2 != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            String string3 = bundle2.getString("_o");
            EventReceiver receiver = "clx".equals(string3) ? (AdManagerHolder) this.first : (TaskHolder) this.second;
            if (receiver != null) {
                receiver.onEvent(bundle2, string2);
            }
        }
    }


}
