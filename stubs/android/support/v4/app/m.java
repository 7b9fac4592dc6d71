// Stands in for android.support.v4.app.FragmentActivity (support-fragment 28).
package android.support.v4.app;

public class m extends FragmentActivity {
}
