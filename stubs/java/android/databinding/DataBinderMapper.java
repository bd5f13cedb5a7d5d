// A stand-in for data binding's android.databinding.DataBinderMapper (3.x form, generated per app; the served
// com.android.databinding:library:1.3.1 lacks it), not served by any registry reachable here.
// DataBindingUtil 1.3.1 creates a plain instance: it merges the app's mapper and the mappers it depends on
// (as 3.x's MergedDataBinderMapper does) and asks each in turn. Subclasses are the per-module mappers.
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBinderMapper {
    /** Read by ViewDataBinding 1.3.1: at 14 or above it keeps bindings under R.id.dataBinding tags. */
    public static final int TARGET_MIN_SDK = 16;
    private static final String APP_MAPPER = "com.prisatro.app.tango.DataBinderMapperImpl";

    private List<DataBinderMapper> mappers;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** The mappers this one relies on; the plain instance relies on the app's own mapper. */
    public List<DataBinderMapper> collectDependencies() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        try {
            return Collections.singletonList(
                    (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            return Collections.emptyList();
        }
    }

    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> all = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            addAll(this, all, seen);
            mappers = all;
        }
        return mappers;
    }

    private static void addAll(DataBinderMapper from, List<DataBinderMapper> all, Set<Class<?>> seen) {
        for (DataBinderMapper mapper : from.collectDependencies()) {
            if (seen.add(mapper.getClass())) {
                all.add(mapper);
                addAll(mapper, all, seen);
            }
        }
    }
}
