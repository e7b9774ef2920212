/*
 * Clickable text span that asks its BaseFragment to show a choice dialog with a fixed title and
 * question and the arguments 0 and 1, drawn without underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CancelServiceSpan extends ClickableSpan {
	BaseFragment host;
    public CancelServiceSpan(BaseFragment fragment){
    	super();
    	host = fragment;
    }
    @Override
    public void onClick(View textView) {
    	host.showChoiceDialog("Thông báo", "Bạn có chắc chắn muốn hủy dịch vụ ?", 0, 1); 
    }

    @Override
    public void updateDrawState(TextPaint ds) {   // override updateDrawState
            super.updateDrawState(ds);
            // Runs after super, which applies the link styling, so the underline stays off.
            ds.setUnderlineText(false);          // set to false to remove underline
    }
}
