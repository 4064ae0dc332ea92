// Stand-in for NotchTools (not served): the notch of the screen; the host has none.
package notchtools.geek.com.notchtools.core;

public class NotchProperty {
    private boolean notch;
    private int notchHeight;

    public boolean isNotch() {
        return notch;
    }

    public int getNotchHeight() {
        return notchHeight;
    }
}
