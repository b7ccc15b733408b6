package android.databinding;

/**
 * The merged mapper DataBindingUtil loads: the app module's mapper, whose dependencies
 * MergedDataBinderMapper adds in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.dorbetia.app.DataBinderMapperImpl());
  }
}
