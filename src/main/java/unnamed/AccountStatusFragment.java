/*
 * Shows account information. When AppState.subscribed is false the screen shows a login prompt.
 * Otherwise it shows a package line whose cancel word is made clickable with CancelServiceSpan.
 * setClickableText finds that word in the rendered text, attaches the span and turns on
 * LinkMovementMethod so touches reach the span. The root is also kept in the static appInfoView.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.belbefen.news.views.MyTextView;
import vn.vinaphone.spc.R;

public class AccountStatusFragment extends BaseFragment {
	public static View appInfoView;
	public AccountStatusFragment(){
		super();
	}
	public AccountStatusFragment(Context context, FragmentManager manager){
		super();
		this.context = context;
		this.fragmentManager = manager;
		createLoadingDialog();
	}
	// Called to have the fragment instantiate its user interface view. 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) { 
	     LinearLayout rr = (LinearLayout) inflater.inflate(R.layout.fm_detailapp, container, false);
	     appInfoView = rr;
	     MyTextView packageName = (MyTextView) rr.findViewById(R.id.txt_packageName);
	     if(!AppState.subscribed){
	    	 packageName.setText("Bạn phải đăng nhập để xem thông tin tài khoản .");
	     }else{
	    	 // Html.fromHtml turns the markup into styled text, so the bold tag becomes a span and
	    	 // the later indexOf searches plain characters, not tags.
	    	 CharSequence text = Html.fromHtml("<p>Bạn đang sử dụng gói cước : SONG PHONG CACH - <b>Hủy</b></p>");
	    	 setClickableText(packageName, text, "Hủy");
	     }
	     return rr; 
	} 
	/**
	 * Spans from the first occurrence of highlightText to one character past its end. Example: a
	 * 3-character word starting at index 50 gets a span from 50 to 54. Without the movement method
	 * set at the end, the TextView would not pass clicks to the span.
	 */
	void setClickableText(TextView textView, CharSequence text, final String highlightText){
		int len = highlightText.length();
		int startIdx = text.toString().indexOf(highlightText);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new CancelServiceSpan(this), startIdx, startIdx+len+1, Spanned.SPAN_INTERMEDIATE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
    @Override  
    public void onResult(int apiCode) {
    	super.onResult(apiCode);
    } 
}
