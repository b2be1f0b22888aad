/*
 * Adapts an HttpServer to ObjectFunction: apply casts its input to Request, so any other type
 * throws ClassCastException, and returns whatever handle returns.
 */
package com.github.ralmelia.spider.merge;

final class FunctionMapper implements ObjectFunction {

    final HttpServer mapper;

    FunctionMapper(HttpServer mapper) {
        this.mapper = mapper;
    }

    /**
    * <p>
    * 将输入转为 Request 交给 mapper 处理。
    * </p>
    */
    @Override
    public final Object apply(Object input) {
        return mapper.handle((Request) input);
    }
}
