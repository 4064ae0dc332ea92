// Stand-in for NotchTools (not served): the notch of the screen; the host has none.
package notchtools.geek.com.notchtools.core;

public class NotchProperty {
}
