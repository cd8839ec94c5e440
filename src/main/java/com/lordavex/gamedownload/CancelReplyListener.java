/*
 * Closes the adapter's current reply dialog when clicked, and sends nothing.
 */
package com.lordavex.gamedownload;

import android.view.View;

final class CancelReplyListener implements View.OnClickListener {
    final MessageAdapter adapter;
	
    CancelReplyListener(MessageAdapter paramMessageAdapter){
      this.adapter = paramMessageAdapter;
    }
    
    @Override
    public final void onClick(View paramView){
      // Dismisses whichever dialog the latest showReplyDialog call stored in the adapter.
      this.adapter.replyDialog.dismiss();
    }
}
