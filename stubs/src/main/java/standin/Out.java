// Stand-in server part: prints what reaches each receiver, one line each as "[receiver] text".
package standin;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Out {
    private Out() {
    }

    public static synchronized void print(String receiver, String text) {
        String body = text == null ? "null" : text;
        for (String line : body.split("\n", -1)) {
            System.out.println("[" + receiver + "] " + line);
        }
        System.out.flush();
    }

    public static synchronized void error(String what, Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        System.out.println("[console] " + what);
        System.out.print(w);
        System.out.flush();
    }
}
