package dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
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

    @Test
    public void aCityWithoutAreasIsHandedOnWithNone() {
        TestSession.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressPicker picker = new AddressPicker(activity);
        List<String> chosen = new ArrayList<>();
        picker.addOnSelectListener((ProvinceBean province, CityBean city, AreaBean area) ->
                chosen.add(province.province + "-" + city.city + " " + area));

        picker.show();
        TestSession.waitFor(() -> !picker.areas.isEmpty() && picker.pickerView.isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the columns sit below the bar of 取消, the title and 确定: province, city, area
        ViewGroup columns = (ViewGroup) ((ViewGroup) find(root, "确定").getParent().getParent()).getChildAt(1);
        NumberPicker cities = (NumberPicker) columns.getChildAt(1);
        cities.setValue(1);   // 株洲市, which has no areas
        shadowOf(cities).getOnValueChangeListener().onValueChange(cities, 0, 1);
        TestSession.waitFor(picker.areas::isEmpty);
        find(root, "确定").performClick();
        assertEquals("[湖南省-株洲市 null]", chosen.toString());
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
