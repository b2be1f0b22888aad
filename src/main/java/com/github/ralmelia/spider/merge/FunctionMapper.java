package com.github.ralmelia.spider.merge;

final class FunctionMapper implements Element2 {

    final HttpServer2 mapper;

    FunctionMapper(HttpServer2 mapper) {
        this.mapper = mapper;
    }

    /**
    * <p>
    * 将输入转为 Request 交给 mapper 处理。
    * </p>
    */
    @Override
    public final Object apply(Object input) {
        // Input must be a Request; the mapper's result is returned unchanged.
        return mapper.handle((Request) input);
    }
}
