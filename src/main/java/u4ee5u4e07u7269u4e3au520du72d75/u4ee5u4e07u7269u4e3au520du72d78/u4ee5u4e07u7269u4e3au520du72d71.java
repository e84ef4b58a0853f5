package u4ee5u4e07u7269u4e3au520du72d75.u4ee5u4e07u7269u4e3au520du72d78;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * androidx ViewBinding under the name that the binding classes implement; 以万物为刍狗1() is the
 * root view.
 */
public interface u4ee5u4e07u7269u4e3au520du72d71 extends ViewBinding {
  View 以万物为刍狗1();

  @Override
  default View getRoot() {
    return 以万物为刍狗1();
  }
}
