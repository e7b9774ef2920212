/*
 * Click handler for choice-dialog buttons, driven by a fixed action code: 0 only dismisses, 1
 * sends API request 6 and shows loading, and 2 calls startVasLogin on the host. Any other code
 * leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogButtonListener implements OnClickListener {
    Dialog dialog;
    int action;
    ResultCallback host;

    public DialogButtonListener(ResultCallback host, Dialog dialog,
                                    int action) {
      this.dialog = dialog;
      this.action = action;
      this.host = host;
    }

    @Override
    public void onClick(View v) {
      switch (action) {
      case 0:
        dialog.dismiss();
        break;

      case 1:
        new ApiClient(host).sendRequest(6, "");

       // Hosts that are not an AccountStatusFragment throw on this cast; the empty catch absorbs
       // it, so the dialog still closes.
       try{
        ((AccountStatusFragment) host).setLoadingVisible(true, "Vui lòng đợi");
       }
       catch(Exception e){
        
       }
        dialog.dismiss();
        break;
      case 2: 
    	((BaseFragment) host).startVasLogin();
        dialog.dismiss();
        break;
      default:
        break;
      }

    }
  }
