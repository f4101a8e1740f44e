package engine.app.server.v2;

/**
 * One launch (counted from 1) on which the launch full ad shows, as remote config lists it.
 */
public class LaunchNonRepeat {
    public String launch_full;
}
