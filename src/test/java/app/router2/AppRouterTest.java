package app.router2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    @Test
    public void parsesQueriesWithDecodedValuesAndKeepsValuesHoldingEqualsSigns() {
        Map<String, String> query = AppRouter.parseQuery(
                "mjtv://app.example/web/web?title=a%20b&url=/x/obj/18?abc=s&empty=");
        assertEquals("a b", query.get("title"));
        assertEquals("/x/obj/18?abc=s", query.get("url"));
        assertFalse(query.containsKey("empty"));
        assertTrue(AppRouter.parseQuery("").isEmpty());
    }

    @Test
    public void aValueWithABarePercentSignIsReadAsEmptyAndTheOtherValuesStay() {
        Map<String, String> query = AppRouter.parseQuery("mjtv://app.example/web/web?title=50%&id=7");
        assertEquals("", query.get("title"));
        assertEquals("7", query.get("id"));
    }

    @Test
    public void onlyTabPathsOpenAHomeTabAndUnmappedPathsStay() {
        assertFalse(AppRouter.loadTab("/mall/goodsDetail", null, "mjtv://app.example/mall/goodsDetail"));
        assertTrue(AppRouter.isHomePath("/app/newHome?tabTag=1"));
        assertFalse(AppRouter.isHomePath("/app/login"));
        assertEquals("/some/path", AppRouter.resolvePath("/some/path"));
    }
}
