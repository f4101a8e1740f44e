package engine.app;

/** The engine's debug log line. */
public class PrintLog {
    public static void print(String msg) {
        System.out.println(msg);
    }
}
