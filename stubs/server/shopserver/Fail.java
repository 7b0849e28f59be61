// Shop server stand-in: a route's failed answer.
package shopserver;

/** A failed call: the envelope's code and msg. */
public class Fail extends Exception {
    final String code;

    public Fail(String msg) {
        this("0", msg);
    }

    public Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
