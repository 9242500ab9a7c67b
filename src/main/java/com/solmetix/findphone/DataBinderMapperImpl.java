/*
 * Turns a layout resource id plus its inflated root view into the matching binding object for ten
 * layouts, and names other mappers to consult. A static table maps each layout resource to a case
 * number from 1 to 10. getDataBinder looks that number up, requires the root view's tag to equal
 * the expected "layout/<name>_0" string, and then builds the binding with the given component.
 * Layouts not in the table produce null, and wrong tags throw. collectDependencies supplies the
 * mappers that handle layouts this class does not know.
 */
package com.solmetix.findphone;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphoneclap.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityMainBinding;
import databinding.FragmentFlashlightBinding;
import databinding.FragmentMainBinding;
import databinding.FragmentMenuBinding;
import databinding.FragmentMusicBinding;
import databinding.FragmentRecordsBinding;
import databinding.FragmentSoundsBinding;
import databinding.FragmentVibrationBinding;
import databinding.ViewProfileBinding;
import databinding.ViewRewardedCheckableBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by R.layout id, with a capacity of 10 for the ten entries below. SparseIntArray.get
     * returns 0 for a missing key, so the case numbers start at 1 and 0 can mean "unknown layout".
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        // Each number here must match a case in getDataBinder, so adding a layout needs both a new
        // entry and a new switch case.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.fragment_flashlight, 2);
        layoutIds.put(R.layout.fragment_main, 3);
        layoutIds.put(R.layout.fragment_menu, 4);
        layoutIds.put(R.layout.fragment_music, 5);
        layoutIds.put(R.layout.fragment_records, 6);
        layoutIds.put(R.layout.fragment_sounds, 7);
        layoutIds.put(R.layout.fragment_vibration, 8);
        layoutIds.put(R.layout.view_profile, 9);
        layoutIds.put(R.layout.view_rewarded_checkable, 10);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The library's base adapters mapper and a second module's mapper; layouts that this class
        // returns null for can be served by these.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.upstream.basemvvmimpl.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_music yields 5, so case 5 checks for
        // "layout/fragment_music_0". An id missing from the table yields 0 and falls through to
        // return null.
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            // The root view's tag records which layout inflated it, so a view with no tag cannot
            // be checked and is rejected outright.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(id) {
                case  1: {
                    // Only the "_0" tag is accepted for each layout. Any other tag throws
                    // IllegalArgumentException instead of returning null, which keeps a mismatched
                    // view from being bound.
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/fragment_flashlight_0".equals(tag)) {
                        return new FragmentFlashlightBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flashlight is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_menu_0".equals(tag)) {
                        return new FragmentMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_music_0".equals(tag)) {
                        return new FragmentMusicBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_records_0".equals(tag)) {
                        return new FragmentRecordsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_records is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_sounds_0".equals(tag)) {
                        return new FragmentSoundsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sounds is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_vibration_0".equals(tag)) {
                        return new FragmentVibrationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vibration is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/view_profile_0".equals(tag)) {
                        return new ViewProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/view_rewarded_checkable_0".equals(tag)) {
                        return new ViewRewardedCheckableBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rewarded_checkable is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts absent from layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            // Only the first view's tag is read. An untagged first view of a known layout throws,
            // and every other path through this method returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
