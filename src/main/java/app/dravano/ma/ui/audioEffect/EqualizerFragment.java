/*
 * Equalizer screen with a band-gain EqualizerView, an on/off switch, a back arrow and a list of
 * preset names. Each user action goes to EqualizerPresenter. The presenter answers through
 * renderEffects, setEqualizerEnabled and close, which update the same widgets. The presenter is
 * attached in onStart and detached in onStop, so it must be injected before the fragment starts.
 * Widgets are looked up through an id-keyed cache that lives as long as the fragment's view and is
 * emptied in onDestroyView.
 */
package app.dravano.ma.ui.audioEffect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import app.dravano.main.ViewIds;
import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.audioEffect.EqualizerView.BandListener;
import app.dravano.ma.ui.view.ScaleImageView;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.AudioEffects;
import ma.dravano.player.effects.PresetRepository;

public final class EqualizerFragment extends BaseFragment implements EqualizerPresenter.PresenterView {
   /**
    * Public so PresenterInjector can assign it. Every reader throws an uninitialized-property
    * exception while it is still null.
    */
   public EqualizerPresenter presenter;
   /**
    * Null until setupViews runs from onViewCreated. A renderEffects call with non-null effects
    * before then throws.
    */
   private EqualizerFragment.PresetAdapter presetAdapter;
   /**
    * View id to View lookups for the current root view. Created lazily on the first findCachedView
    * call.
    */
   private HashMap viewCache;

   public static final EqualizerFragment.PresetAdapter getPresetAdapter(EqualizerFragment fragment) {
      return fragment.presetAdapter;
   }

   private final void setupViews() {
      ((SwitchCompat)this.findCachedView(ViewIds.switchEqualizer)).setOnCheckedChangeListener((OnCheckedChangeListener)(new OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // The presenter calls back into setEqualizerEnabled with this same value. setChecked
            // with an unchanged state does not fire the listener again, so the round trip stops
            // there.
            EqualizerFragment.this.getPresenter().setEffectsEnabled(isChecked);
         }
      }));
      ((ImageView)this.findCachedView(ViewIds.backArrow)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            EqualizerFragment.this.getPresenter().closeScreen();
         }
      }));
      ((EqualizerView)this.findCachedView(ViewIds.equalizerView)).setBandListener((BandListener)(new BandListener() {
         @Override
         public void onBandChanged(int band, int level) {
            EqualizerFragment.PresetAdapter adapter = EqualizerFragment.getPresetAdapter(EqualizerFragment.this);
            if(adapter != null) {
               // Touching a band means the gains were set by hand. Mask 1 leaves enabled defaulted
               // to true, and position 0 becomes the highlighted row. This happens before the new
               // gain is sent.
               EqualizerFragment.PresetAdapter.updateSelection$default(adapter, false, 0, 1, (Object)null);
            }

            // Band index and level pass through unchanged to the effects.
            EqualizerFragment.this.getPresenter().setBandGain(band, level);
         }
      }));
      View recyclerView = this.findCachedView(ViewIds.preset_recycler_view);
      ((RecyclerView)recyclerView).setLayoutManager((LayoutManager)(new LinearLayoutManager(((RecyclerView)recyclerView).getContext())));
      // Selection starts at -1, so no row shows a check mark until renderEffects supplies the
      // selected type.
      this.presetAdapter = new EqualizerFragment.PresetAdapter(CollectionsKt.toList((Iterable)PresetRepository.getPresetNames()), -1);
      ((RecyclerView)recyclerView).setAdapter(this.presetAdapter);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The cached views belong to the destroyed view hierarchy. Clearing the cache makes the next
      // lookup resolve against the new root.
      this.clearViewCache();
   }

   @Override
   public void onStart() {
      super.onStart();
      EqualizerPresenter presenter = this.presenter;
      if(presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }

      // attach sets the switch and renders the stored effects straight away, so the screen is
      // filled on every start.
      presenter.attach((EqualizerPresenter.PresenterView)this);
   }

   @Override
   public void onStop() {
      super.onStop();
      EqualizerPresenter presenter = this.presenter;
      if(presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }

      // After this, AudioEffects events are no longer delivered, and presenter callbacks no longer
      // reach this fragment until the next onStart.
      presenter.detach();
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
      return layoutInflater.inflate(R.layout.fragment_audio_equalizer, viewGroup, false);
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, bundle);
      this.setupViews();
   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   /**
    * A cache hit returns at once. On a miss, the lookup goes through getView().findViewById and
    * its result is stored. When there is no root view, the method returns null and stores nothing.
    * A null lookup result is stored as null, so the next call looks it up again.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View result = cached;
      if(cached == null) {
         View root = this.getView();
         if(root != null) {
            result = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), result);
         } else {
            result = null;
         }
      }

      return result;
   }

   public final EqualizerPresenter getPresenter() {
      EqualizerPresenter presenter = this.presenter;
      if(presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }

      return presenter;
   }

   @Override
   public void close() {
      // finish runs first, then overridePendingTransition, so the closing screen leaves with the
      // slide_down animation and the screen below gets none. getActivity is read again before the
      // second call.
      Activity activity = this.getActivity();
      if(activity != null) {
         activity.finish();
      }

      activity = this.getActivity();
      if(activity != null) {
         activity.overridePendingTransition(0, R.anim.slide_down);
      }

   }

   @Override
   public void renderEffects(boolean enabled, AudioEffects effects) {
      // A null effects object leaves the screen untouched. Gains are drawn first, then the preset
      // selection.
      if(effects != null) {
         ((EqualizerView)this.findCachedView(ViewIds.equalizerView)).setBands(effects.getGainValues());
         PresetAdapter adapter = this.presetAdapter;
         if(adapter == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         // The selected effect type is used directly as the row index in the preset list.
         adapter.updateSelection(enabled, effects.getSelectedEffectType());
      }

   }

   @Override
   public void setEqualizerEnabled(boolean enabled) {
      ((EqualizerView)this.findCachedView(ViewIds.equalizerView)).setEnable(enabled);
      SwitchCompat switchView = (SwitchCompat)this.findCachedView(ViewIds.switchEqualizer);
      Intrinsics.checkExpressionValueIsNotNull(switchView, "switchEqualizer");
      switchView.setChecked(enabled);
   }

   /**
    * Holds the preset names, the highlighted row and an enabled flag. When disabled, no row shows
    * a check mark and rows are not clickable. -1 means no row is highlighted.
    */
   public final class PresetAdapter extends RecyclerView.Adapter<EqualizerFragment.PresetViewHolder> {
      private boolean enabled;
      private final List<String> items;
      private int selectedPosition;

      public PresetAdapter(List<String> items, int selectedPosition) {
         super();
         Intrinsics.checkParameterIsNotNull(items, "items");
         this.items = items;
         this.selectedPosition = selectedPosition;
         this.enabled = true;
         // Row ids come from the name's hashCode, so a row keeps its id across rebinds.
         this.setHasStableIds(true);
      }

      // Default-argument form of updateSelection: bit 0 of the mask makes enabled default to true.
      public static void updateSelection$default(EqualizerFragment.PresetAdapter adapter, boolean enabled, int position, int mask, Object unused) {
         if((mask & 1) != 0) {
            enabled = true;
         }

         adapter.updateSelection(enabled, position);
      }

      @Override
      public long getItemId(int position) {
         return (long)((String)this.items.get(position)).hashCode();
      }

      @Override
      public void onBindViewHolder(EqualizerFragment.PresetViewHolder holder, int position) {
         Intrinsics.checkParameterIsNotNull(holder, "holder");
         View itemView = holder.itemView;
         Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
         ScaleImageView selectImage = (ScaleImageView)itemView.findViewById(ViewIds.select_image);
         Intrinsics.checkExpressionValueIsNotNull(selectImage, "holder.itemView.select_image");
         boolean isEnabled = this.enabled;
         // 8 is View.GONE and 0 is View.VISIBLE. The check mark appears only on the selected row,
         // and only while the list is enabled.
         byte visibility = 8;
         if(isEnabled && position == this.selectedPosition) {
            visibility = 0;
         }

         selectImage.setVisibility(visibility);
         itemView = holder.itemView;
         Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
         TextView presetName = (TextView)itemView.findViewById(ViewIds.preset_name);
         Intrinsics.checkExpressionValueIsNotNull(presetName, "holder.itemView.preset_name");
         presetName.setText((CharSequence)((String)this.items.get(position)));
         itemView = holder.itemView;
         Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
         LinearLayout presetItem = (LinearLayout)itemView.findViewById(ViewIds.preset_item);
         Intrinsics.checkExpressionValueIsNotNull(presetItem, "holder.itemView.preset_item");
         // A disabled row does not react to its click listener.
         presetItem.setEnabled(this.enabled);
         itemView = holder.itemView;
         Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
         ((LinearLayout)itemView.findViewById(ViewIds.preset_item)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // `position` is the index captured at bind time. Clicking the row that is already
               // selected does nothing. The highlight is not moved here; it follows the next
               // renderEffects call.
               if(EqualizerFragment.PresetAdapter.this.selectedPosition != position) {
                  EqualizerFragment.this.getPresenter().selectPreset(position);
               }

            }
         }));
      }

      @Override
      public EqualizerFragment.PresetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkParameterIsNotNull(parent, "parent");
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preset_item, parent, false);
         Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026eset_item, parent, false)");
         return new EqualizerFragment.PresetViewHolder(view);
      }

      @Override
      public int getItemCount() {
         return this.items.size();
      }

      public final void updateSelection(boolean enabled, int position) {
         // notifyDataSetChanged rebinds every row, so it runs only when the flag or the position
         // actually changed. For example, updateSelection(true, 2) called twice rebinds once.
         if(this.selectedPosition != position || this.enabled != enabled) {
            this.enabled = enabled;
            this.selectedPosition = position;
            this.notifyDataSetChanged();
         }

      }
   }

   /**
    * Carries no view references. onBindViewHolder finds the row's child views on every bind.
    */
   public static final class PresetViewHolder extends RecyclerView.ViewHolder {
      public PresetViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      }
   }
}
