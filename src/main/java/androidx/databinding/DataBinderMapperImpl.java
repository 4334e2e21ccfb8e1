package androidx.databinding;

/**
 * The root mapper the data-binding compiler generates: DataBindingUtil finds every binding through
 * it. It merges the mappers of the app's packages (each lists its own layouts and collects the
 * mappers it depends on); a package's mapper is added here once it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.branelor.core_ui.DataBinderMapperImpl());
        addMapper(new com.branelor.gallery.DataBinderMapperImpl());
        addMapper(new com.branelor.chat.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.calendar.DataBinderMapperImpl());
        addMapper(new com.branelor.app.filters.DataBinderMapperImpl());
        addMapper(new com.branelor.app.DataBinderMapperImpl());
        addMapper(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
    }
}
