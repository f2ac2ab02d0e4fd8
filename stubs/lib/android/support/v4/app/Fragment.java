// Stand-in for support-v4's Fragment (not on the class path): arouter-compiler routes only subtypes of it or of
// android.app.Fragment, and ARouter sets arguments on it; as an androidx Fragment, app fragments extend it.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
