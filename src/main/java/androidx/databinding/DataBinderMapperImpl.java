/*
 * Builds the one mapper that data binding consults to find the generated binding class for a
 * layout. All work happens in the constructor, which registers per-module mappers with the merged
 * parent. The parent keeps them in a list and, for a lookup, asks each in the order added and
 * returns the first answer. This class holds no state of its own, and nothing is registered after
 * construction.
 */
package androidx.databinding;

/**
 * The root mapper the data-binding compiler generates: DataBindingUtil finds every binding through
 * it. It merges the mappers of the app's packages (each lists its own layouts and collects the
 * mappers it depends on); a package's mapper is added here once it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private because only DataBindingUtil, in this same package, creates it; it keeps
     * that instance for the process, so this list is built once.
     */
    DataBinderMapperImpl() {
        // The library's base adapters mapper is registered ahead of every app module.
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.branelor.core_ui.DataBinderMapperImpl());
        addMapper(new com.branelor.gallery.DataBinderMapperImpl());
        addMapper(new com.branelor.chat.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.calendar.DataBinderMapperImpl());
        addMapper(new com.branelor.app.filters.DataBinderMapperImpl());
        // Because the first mapper that knows a layout wins, this order decides which one answers
        // when two mappers claim the same layout id.
        addMapper(new com.branelor.app.DataBinderMapperImpl());
        addMapper(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
        addMapper(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
        addMapper(new com.branelor.app.tallera.DataBinderMapperImpl());
        addMapper(new com.branelor.attachments.DataBinderMapperImpl());
        addMapper(new com.branelor.image_editor.DataBinderMapperImpl());
        addMapper(new com.branelor.materials.documents.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.events.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.forms.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.forms_v2.details.DataBinderMapperImpl());
        addMapper(new com.branelor.media.pages.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.settings.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.staff.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.organization_provider.DataBinderMapperImpl());
        addMapper(new com.branelor.pbis.DataBinderMapperImpl());
        addMapper(new com.branelor.pririlor.DataBinderMapperImpl());
        addMapper(new com.branelor.rooms.assessments.graded_view.DataBinderMapperImpl());
        addMapper(new com.branelor.rooms.assessments.submit_view.DataBinderMapperImpl());
        addMapper(new com.branelor.rooms.class_info.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        addMapper(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
        addMapper(new com.branelor.rooms.streams.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.schools_app_provider.DataBinderMapperImpl());
        addMapper(new com.branelor.submit_assignment_provider.DataBinderMapperImpl());
        addMapper(new com.branelor.auth.login.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.classwork.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.athletics.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.dining.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.forms_v2.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.media.news.ui.DataBinderMapperImpl());
        // The parent skips a mapper whose class it already holds, so a module that is also pulled
        // in as another's dependency is registered only once.
        addMapper(new com.branelor.media.notifications.ui.DataBinderMapperImpl());
    }
}
