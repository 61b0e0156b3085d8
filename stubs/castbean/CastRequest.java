/*
 * Stand-in for the TV cast SDK's request: what to play on the TV.
 */
package castbean;

public class CastRequest {

    private String id;
    private String url;
    private String title;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
