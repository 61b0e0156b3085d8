/*
 * Shows a sectioned city picker in which each CityBean's type chooses the row kind: 2 is a section
 * header, 3 is a city, and any other value is the location row. Taps on city rows and on the
 * location row reach OnCitySelectListener; header rows have no click handler. The location row
 * always reads the first entry of cities, so the list is expected to start with it.
 */
package com.telvario.magic.art.ui.helper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CityBean;

import app.util2.ToastUtil;

import java.util.ArrayList;

public class CitySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before setCities is called. setCities replaces
     * the reference without copying it and redraws every row.
     */
    public ArrayList<CityBean> cities = new ArrayList<>();
    public OnCitySelectListener citySelectListener;

    public void setCities(ArrayList<CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type, which onCreateViewHolder maps to a layout.
        return cities.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CitySelectAdapter.LocationViewHolder) {
            ((LocationViewHolder) holder).locationView.setText(cities.get(position).name);
        } else if (holder instanceof CitySelectAdapter.ClassViewHolder) {
            ((ClassViewHolder) holder).classNameView.setText(cities.get(position).name);
        } else if (holder instanceof CitySelectAdapter.CityViewHolder) {
            ((CityViewHolder) holder).cityNameView.setText(cities.get(position).name);
            // A city's bottom divider is hidden when the next row is a section header. The last
            // city has no next row, so it keeps its divider. Example: for types [1, 2, 3, 3, 2,
            // 3], position 3 hides its divider and position 5 shows it.
            if (position + 1 < cities.size() && cities.get(position + 1).type == 2) {
                ((CityViewHolder) holder).dividerView.setVisibility(View.GONE);
            } else {
                ((CityViewHolder) holder).dividerView.setVisibility(View.VISIBLE);
            }
        }
        // The tag holds the position for onCityClicked, which reads it back at click time instead
        // of keeping a bind-time value in a lambda.
        holder.itemView.setTag(position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 2 or 3 falls through to the location layout.
        if (viewType == 2) {
            return new CitySelectAdapter.ClassViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.art_item_city_list_class, parent, false));
        }
        if (viewType == 3) {
            return new CitySelectAdapter.CityViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.art_item_city_list, parent, false));
        }
        return new CitySelectAdapter.LocationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.art_item_city_list_loaction, parent, false));
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        public TextView locationView;

        public LocationViewHolder(View itemView) {
            super(itemView);
            locationView = itemView.findViewById(R.id.tv_loaction_city);
            itemView.setOnClickListener(this::onLocationClicked);
        }

        private void onLocationClicked(View v) {
            // While the first entry's name still matches the in-progress locating label, a tap
            // only shows a wait toast and reports nothing.
            CityBean locCity = cities.get(0);
            if ("正在定位".equals(locCity.name)) {
                ToastUtil.showTextToastWithContext(v.getContext(), "正在定位，请稍后...");
                return;
            }
            if (citySelectListener != null) {
                citySelectListener.onCitySelected(cities.get(0));
            }
        }
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {

        public TextView classNameView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            classNameView = itemView.findViewById(R.id.tv_class_name);
        }
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        public TextView cityNameView;
        public View dividerView;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.tv_city_name);
            dividerView = itemView.findViewById(R.id.view_line);
            itemView.setOnClickListener(this::onCityClicked);
        }

        private void onCityClicked(View view) {
            // The tag is parsed back from its string form into an index. The type check below
            // means only rows whose item is a city (type 3) are reported.
            int pos = Integer.parseInt(view.getTag().toString());
            CityBean current = cities.get(pos);
            if (current.type == 3) {
                if (citySelectListener != null) {
                    citySelectListener.onCitySelected(cities.get(pos));
                }
            }
        }
    }

    public interface OnCitySelectListener {
        void onCitySelected(CityBean city);
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.citySelectListener = listener;
    }
}
