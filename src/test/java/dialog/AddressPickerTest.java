package dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvario.common.entity.AreaBean;
import com.telvario.common.entity.CityBean;
import com.telvario.common.entity.ProvinceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.TestSession;

/** Province, city and area come from the server as the picker opens, and the choice is handed on. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {

    @Test
    public void showingLoadsTheRegionsAndConfirmHandsOnTheChoice() {
        TestSession.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressPicker picker = new AddressPicker(activity);
        List<String> chosen = new ArrayList<>();
        picker.addOnSelectListener((ProvinceBean province, CityBean city, AreaBean area) ->
                chosen.add(province.province + "-" + city.city + "-" + area.area + " " + area.areaid));

        picker.show();
        TestSession.waitFor(() -> !picker.areas.isEmpty() && picker.pickerView.isShowing());
        assertEquals("43", picker.provinces.get(0).provinceid);
        assertEquals("4301", picker.cities.get(0).cityid);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(1, chosen.size());
        assertEquals("湖南省-长沙市-芙蓉区 430102", chosen.get(0));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
