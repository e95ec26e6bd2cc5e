// Stand-in for the Facebook SDK's Sharer.Result, under the short name the share code imports.
package w0;

public class a_2 {
}
