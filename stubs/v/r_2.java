// Stand-in for the Facebook SDK's FacebookException, under the short name the share code imports.
package v;

public class r_2 extends RuntimeException {
    public r_2(String message) {
        super(message);
    }
}
