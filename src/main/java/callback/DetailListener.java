/*
 * Callback that receives a chosen detail's title, both track ids and its course file type.
 */
package callback;

public interface DetailListener {

    void onDetailsSelected(String title, String trackId, String trackChildId,int courseFilesType);

}
