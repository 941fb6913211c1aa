package androidx.databinding;

/**
 * DataBindingUtil loads this class by name. It joins the app module's mapper; that mapper adds
 * the library mapper of databinding-adapters through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lordefen.pinlequ.DataBinderMapperImpl());
  }
}
