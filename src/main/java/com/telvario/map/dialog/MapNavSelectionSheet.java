/*
 * Shows a bottom sheet that lets the user pick an installed map app and hands it a destination for
 * navigation. Companion.newInstance stores latitude, longitude and address in the arguments
 * bundle. onCreateView copies them into the public fields, then populateContent builds the rows:
 * one tappable row per detected app, or a hint row when none is found, then a separator and a
 * cancel row. Every row sends taps to onClick, which dismisses the sheet and then launches the app
 * whose row text matched. show and showIfNotShowing add the fragment through a transaction that
 * tolerates state loss.
 */
package com.telvario.map.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telvario.map.R;

import mapnav.MapAppHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapNavSelectionSheet extends BottomSheetDialogFragment implements View.OnClickListener {
   @NotNull
   public static final Companion Companion = new Companion();
   /**
    * Destination label passed to each navigation call. The constructor and the fallback in
    * onCreateView keep it non-null.
    */
   @NotNull
   public String address;
   public double latitude;
   public double longitude;

   public MapNavSelectionSheet() {
      this.address = "";
   }

   /**
    * Builds one row. The text size is given in raw pixels because getDimension has already scaled
    * the sp resource. Registering this as the listener is what lets onClick identify the row by
    * its text.
    */
   public final TextView createItemView(String text) {
      TextView itemView = new TextView(this.getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      itemView.setLayoutParams(params);
      itemView.setBackgroundResource(R.drawable.action_sheet_edge);
      itemView.setGravity(Gravity.CENTER);
      itemView.setTextColor(Color.parseColor(""));
      itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_16));
      itemView.setText(text);
      itemView.setOnClickListener(this);
      return itemView;
   }

   public final void populateContent(View rootView) {
      LinearLayout content = rootView.findViewById(R.id.ll_content);
      // Clearing first stops a second call from appending a duplicate set of rows.
      content.removeAllViews();
      // Rows come in a fixed order, one for each installed app checked below, so the list holds
      // zero to three entries.
      List<String> items = new ArrayList<>();
      if (MapAppHelper.isBaiduMapInstalled(this.getContext())) {
         items.add("");
      }

      if (MapAppHelper.isGaodeMapInstalled(this.getContext())) {
         items.add("");
      }

      if (MapAppHelper.isTencentMapInstalled(this.getContext())) {
         items.add("");
      }

      // With no app installed, the hint row replaces the app rows and gets wide side padding.
      if (items.isEmpty()) {
         TextView hintView = this.createItemView("未检测到您手机安装地图软件，请下载百度地图、高德地图或腾讯地图后开启导航。");
         hintView.setPadding(this.getResources().getDimensionPixelSize(R.dimen.dp_70), this.getResources().getDimensionPixelSize(R.dimen.dp_28), this.getResources().getDimensionPixelSize(R.dimen.dp_70), this.getResources().getDimensionPixelSize(R.dimen.dp_18));
         content.addView(hintView);
      } else {
         int index = 0;

         // The loop header advances index together with the iterator, so index always matches the
         // position of item. With three apps it runs 0, 1, 2, and the comparison with size - 1 = 2
         // below puts dividers after rows 0 and 1 only.
         for(Iterator<String> iterator = items.iterator(); iterator.hasNext(); ++index) {
            String item = iterator.next();
            TextView itemView = this.createItemView(item);
            itemView.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.dp_12), 0, this.getResources().getDimensionPixelSize(R.dimen.dp_12));
            content.addView(itemView);
            // divider between items, none after the last one
            if (index != items.size() - 1) {
               View divider = new View(this.getContext());
               LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
               divider.setLayoutParams(dividerParams);
               divider.setBackgroundColor(Color.parseColor(""));
               content.addView(divider);
            }
         }
      }

      View separator = new View(this.getContext());
      LinearLayout.LayoutParams separatorParams;
      // The separator above cancel is a 0.5dp line when only the hint is shown and a 7dp band when
      // app rows are present. Its colour switches on the same condition.
      if (items.isEmpty()) {
         separatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
      } else {
         separatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.dp_7));
      }

      separator.setLayoutParams(separatorParams);
      int separatorColor;
      if (items.isEmpty()) {
         separatorColor = Color.parseColor("");
      } else {
         separatorColor = Color.parseColor("");
      }

      separator.setBackgroundColor(separatorColor);
      content.addView(separator);
      TextView cancelView = this.createItemView("");
      cancelView.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.dp_16), 0, this.getResources().getDimensionPixelSize(R.dimen.dp_15));
      cancelView.setTextColor(Color.parseColor(""));
      content.addView(cancelView);
   }

   /**
    * True only when a dialog exists and is visible. If no dialog has been created, this yields
    * false.
    */
   public final boolean isDialogShowing() {
      boolean showing;
      check: {
         Dialog dialog = this.getDialog();
         if (dialog != null) {
            if (dialog.isShowing()) {
               showing = true;
               break check;
            }
         }

         showing = false;
      }

      return showing;
   }

   @Override
   public void onClick(@Nullable View view) {
      // The sheet is dismissed before dispatch, so it closes on every tap, including rows whose
      // text matches none of the branches below.
      this.dismiss();
      if (view instanceof TextView) {
         CharSequence text = ((TextView)view).getText();
         if (Objects.equals(text, "")) {
            MapAppHelper.navigateWithBaiduMap(this.getContext(), this.latitude, this.longitude, this.address);
         } else if (Objects.equals(text, "")) {
            // Only the Gaode and Tencent paths pass through convertCoordinates. Element 1 of its
            // result goes into the slot where the Baidu call takes latitude, and element 0 goes
            // into the longitude slot.
            double[] converted = MapAppHelper.convertCoordinates(this.latitude, this.longitude);
            MapAppHelper.navigateWithGaodeMap(this.getContext(), converted[1], converted[0], this.address);
         } else if (Objects.equals(text, "")) {
            double[] converted = MapAppHelper.convertCoordinates(this.latitude, this.longitude);
            MapAppHelper.navigateWithTencentMap(this.getContext(), converted[1], converted[0], this.address);
         }
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // setStyle only takes effect before the dialog is built, which is why it is called in
      // onCreate.
      this.setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBackgroundBottomSheetDialogTheme);
   }

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Each argument overwrites its field only when arguments exist. Bundle.getDouble yields 0.0
      // for a missing key, so a bundle without latitude resets the field to 0.0 instead of keeping
      // it.
      Bundle latitudeArgs = this.getArguments();
      double newLatitude;
      if (latitudeArgs != null) {
         newLatitude = latitudeArgs.getDouble("latitude");
      } else {
         newLatitude = this.latitude;
      }

      this.latitude = newLatitude;
      Bundle longitudeArgs = this.getArguments();
      double newLongitude;
      if (longitudeArgs != null) {
         newLongitude = longitudeArgs.getDouble("longitude");
      } else {
         newLongitude = this.longitude;
      }

      this.longitude = newLongitude;
      Bundle addressArgs = this.getArguments();
      String newAddress = null;
      if (addressArgs != null) {
         newAddress = addressArgs.getString("address");
      }

      // getString gives null for a missing key, and then the current address is kept.
      if (newAddress == null) {
         newAddress = this.address;
      }

      this.address = newAddress;
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         // requestWindowFeature only works before the dialog's content is set, and DialogFragment
         // sets it after this method returns.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      }

      View rootView = inflater.inflate(R.layout.dialog_map_nav_selection, container, false);
      this.populateContent(rootView);
      return rootView;
   }

   @Override
   public void show(@NotNull FragmentManager manager, @Nullable String tag) {
      // reset DialogFragment's internal state flags before adding the fragment
      try {
         // These reflective writes set mDismissed to false and a second DialogFragment flag to
         // true. If a lookup or write throws, the trace is printed and the fragment is still added
         // below.
         Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
         dismissedField.setAccessible(true);
         dismissedField.set(this, Boolean.FALSE);
         Field flagField = DialogFragment.class.getDeclaredField("");
         flagField.setAccessible(true);
         flagField.set(this, Boolean.TRUE);
      } catch (NoSuchFieldException e) {
         e.printStackTrace();
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      }

      FragmentTransaction transaction = manager.beginTransaction();
      transaction.add(this, tag);
      transaction.commitAllowingStateLoss();
   }

   public final void showIfNotShowing(@NotNull FragmentManager manager) {
      // The tag is the class's simple name, so the guard below also sees any other instance of
      // this sheet added under that tag.
      String tag = MapNavSelectionSheet.class.getSimpleName();
      Fragment fragment = manager.findFragmentByTag(tag);
      if (!this.isDialogShowing() && (fragment == null || !fragment.isAdded())) {
         this.show(manager, tag);
      }

   }

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final MapNavSelectionSheet newInstance(double latitude, double longitude, @NotNull String address) {
         MapNavSelectionSheet sheet = new MapNavSelectionSheet();
         Bundle bundle = new Bundle();
         bundle.putDouble("latitude", latitude);
         bundle.putDouble("longitude", longitude);
         bundle.putString("address", address);
         sheet.setArguments(bundle);
         return sheet;
      }
   }
}
