/*
 * Button handler for the dialog built by PayChromeClient. It prints the button index, page url and
 * message to standard output, then confirms the JsResult so the page's blocked alert call can
 * return.
 */
package com.lordavex.pay;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class PayDialogListener implements DialogInterface.OnClickListener {
    final PayChromeClient parent;
    private final String url;
    private final String message;
    private final JsResult result;

    PayDialogListener(PayChromeClient chromeClient, String url, String message, JsResult result) {
        parent = chromeClient;
        this.url = url;
        this.message = message;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        System.out.println((new StringBuilder("\u8F93\u51FA  which \uFF1A ")).append(i).toString());
        System.out.println((new StringBuilder("\u8F93\u51FA url=")).append(url).toString());
        System.out.println((new StringBuilder("\u8F93\u51FA message=")).append(message).toString());
        // Without this confirm, the page script waiting on the alert would stay blocked.
        result.confirm();
    }
}
