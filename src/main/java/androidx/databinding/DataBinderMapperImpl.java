package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's generated mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.ralretia.market.DataBinderMapperImpl());
  }
}
