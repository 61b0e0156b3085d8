/*
 * Builds a three-wheel province, city and area picker whose lists are fetched from the network
 * step by step. show loads the provinces once, then reset selects index 0 and requests the first
 * province's cities. Each city response then requests the first city's areas, and scrolling a
 * wheel starts the matching request. provinceIndex and cityIndex hold the current selection, and
 * each response is checked against them so that a reply for a selection the user has since left is
 * dropped. Every request goes into one CompositeDisposable that cancel clears, and the chosen
 * items reach the caller through OnSelectListener.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import network.ApiServices;
import network.HttpResponseObserver;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.R;
import com.telvario.common.entity.AreaBean;
import com.telvario.common.entity.CityBean;
import com.telvario.common.entity.ProvinceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AddressPicker {
    public OptionsPickerView pickerView;
    public CompositeDisposable disposable;
    /**
     * Current province and city wheel positions. onOptionChanged compares against them to tell
     * which wheel moved, and the load callbacks use them to detect stale replies.
     */
    public int provinceIndex = 0;
    public int cityIndex = 0;
    public Context context;
    /**
     * The three lists go to the picker as separate flat lists, so cities and areas must be
     * replaced in place whenever the province or city changes.
     */
    public List<ProvinceBean> provinces = new ArrayList<>();
    public List<CityBean> cities = new ArrayList<>();
    public List<AreaBean> areas = new ArrayList<>();
    public OnSelectListener selectListener;

    public AddressPicker(Context context) {
        this.context = context;
        initPicker();
    }

    /**
     * The submit, scroll and cancel callbacks are routed to onPicked, onOptionChanged and
     * onCancel. The picker holds no data until a load callback first calls setNPicker.
     */
    public final void initPicker() {
        pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            onPicked(options1, options2, options3, v);
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {
            onOptionChanged(options1, options2, options3);

        }).addOnCancelClickListener(v -> onCancel(v)).setTitleText("所在地区").setSelectOptions(0)
                .setSubmitColor(context.getResources().getColor(R.color.theme_main_blue))
                .setSubCalSize(16)
                .setTitleSize(20)
                .setCancelColor(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .build();
    }

    private void onPicked(int options1, int options2, int options3, View v) {
        if (selectListener != null) {
            // The indices come from the picker; a city or area is passed as null when its list is
            // empty.
            CityBean city = options2 < cities.size() ? cities.get(options2) : null;
            AreaBean area = options3 < areas.size() ? areas.get(options3) : null;
            selectListener.onSelect(provinces.get(options1), city, area);
        }
    }

    private void onOptionChanged(int options1, int options2, int options3) {
        // Only one wheel is handled per change. A province change resets the city to 0 and reloads
        // cities, which then reload areas, so the city branch runs only when the province stayed
        // put. Area scrolls need no request.
        if (options1 != provinceIndex) {
            provinceIndex = options1;
            cityIndex = 0;
            loadCities(provinces.get(options1).provinceid);
        } else if (options2 != cityIndex) {
            cityIndex = options2;
            loadAreas(cities.get(options2).cityid);
        }
    }

    private void onCancel(View v) {
        // Clearing disposes every pending request, so no late response refills the lists after the
        // picker is dismissed. The container stays usable for later requests.
        if (disposable != null) {
            disposable.clear();
        }
    }

    public void addOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public final void addDisposable(Disposable disposable) {
        // Created lazily on the first request.
        if (this.disposable == null) {
            this.disposable = new CompositeDisposable();
        }
        this.disposable.add(disposable);
    }

    /**
     * On API error or request failure the current lists stay unchanged, as they do when the city
     * has changed since the request.
     */
    public final void loadAreas(String cityId) {
        Map<String, String> map = new HashMap<>();
        map.put("cityid", cityId);
        Disposable request = ApiServices.getApiService()
                .getAreas(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<List<AreaBean>>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<List<AreaBean>> response) {
                        // Drops stale replies. Example: the user moves from city 0 to city 2
                        // before the areas of city 0 arrive; cityIndex is now 2, its cityid
                        // differs from the requested one, and the reply is ignored. The size check
                        // covers a city list that shrank in the meantime.
                        if (cityIndex >= cities.size() || !TextUtils.equals(cityId, cities.get(cityIndex).cityid)) {
                            return;
                        }
                        List<AreaBean> data = response.getBody();
                        onAreasLoaded(data);
                    }

                    @Override
                    public void onApiError(HttpResponse<List<AreaBean>> response) {
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                });
        addDisposable(request);
    }

    public final void loadCities(String provinceId) {
        Map<String, String> map = new HashMap<>();
        map.put("provinceid", provinceId);
        Disposable request = ApiServices.getApiService()
                .getCities(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<List<CityBean>>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<List<CityBean>> response) {
                        // Same staleness rule for provinces: a reply is used only if the requested
                        // id is still the id at provinceIndex.
                        if (!TextUtils.equals(provinceId, provinces.get(provinceIndex).provinceid)) {
                            return;
                        }
                        List<CityBean> data = response.getBody();
                        // The city wheel falls back to index 0 on a new province, so the areas of
                        // the first city are requested. With no cities no area request is made,
                        // and onCitiesLoaded clears the areas instead.
                        if (data != null && data.size() > 0) {
                            loadAreas(data.get(0).cityid);
                        }
                        onCitiesLoaded(data);
                    }

                    @Override
                    public void onApiError(HttpResponse<List<CityBean>> response) {
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                });
        addDisposable(request);
    }

    /**
     * An empty or null reply leaves the area wheel empty, which makes onPicked pass a null area.
     */
    public void onAreasLoaded(List<AreaBean> data) {
        areas.clear();
        if (data != null && data.size() > 0) {
            areas.addAll(data);
        }
        pickerView.setNPicker(provinces, cities, areas);
        // While the picker is open, the wheels are put back on the current province and city, with
        // the area at 0, because setNPicker replaced the data.
        if (pickerView.isShowing()) {
            pickerView.setSelectOptions(provinceIndex, cityIndex, 0);
        }
    }

    public void onCitiesLoaded(List<CityBean> data) {
        cities.clear();
        if (data != null && data.size() > 0) {
            cities.addAll(data);
        } else {
            areas.clear();
        }
        pickerView.setNPicker(provinces, cities, areas);
        if (pickerView.isShowing()) {
            pickerView.setSelectOptions(provinceIndex, cityIndex, 0);
        }
    }

    /**
     * Opens the picker; the provinces are fetched the first time.
     */
    public void show() {
        // If the province request fails or returns nothing, provinces stay empty and the picker is
        // not shown, so the next call tries again.
        if (provinces.isEmpty()) {
            loadProvinces();
        } else {
            reset();
        }
    }

    public final void loadProvinces() {
        Disposable request = ApiServices.getApiService()
                .getProvinces(ParameterParser.createRequestBodyFromMap(new HashMap<>()))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<List<ProvinceBean>>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<List<ProvinceBean>> response) {
                        // The picker is opened only once at least one province has arrived.
                        provinces.clear();
                        if (response.getBody() != null && response.getBody().size() > 0) {
                            provinces.addAll(response.getBody());
                            reset();
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<List<ProvinceBean>> response) {
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                });
        addDisposable(request);
    }

    /**
     * Requires at least one province. It starts a fresh city request for the first province and
     * shows the picker before that reply arrives.
     */
    public void reset() {
        provinceIndex = 0;
        cityIndex = 0;
        loadCities(provinces.get(0).provinceid);
        pickerView.show();
    }

    /**
     * Receives the chosen province plus a city and an area that are null when their wheel was
     * empty.
     */
    public interface OnSelectListener {
        void onSelect(ProvinceBean province, CityBean city, AreaBean area);
    }
}
