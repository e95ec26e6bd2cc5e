// Stand-in for the Facebook SDK's FacebookCallback, under the short name the share code imports.
package v;

public interface o_2<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(r_2 error);
}
