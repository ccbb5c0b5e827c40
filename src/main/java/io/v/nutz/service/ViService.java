/*
 * The project's service base: BaseService's members plus raw SQL reads.
 */
package io.v.nutz.service;

import cn.wizzer.framework.base.service.BaseService;

import java.util.List;

import org.nutz.dao.entity.Record;
import org.nutz.dao.sql.Sql;
import org.nutz.lang.util.NutMap;

public interface ViService<T> extends BaseService<T> {

    /**
     * 查询一行, 以 map 返回
     */
    NutMap fetch(Sql sql);

    /**
     * 查询多行
     */
    List<Record> list(Sql sql);
}
