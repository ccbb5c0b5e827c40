/*
 * Adds raw SQL reads to the entity service: fetch gives the first row as a NutMap, list gives
 * every row as a Record.
 */
package io.v.nutz.service.impl;

import cn.wizzer.framework.base.service.BaseServiceImpl;

import io.v.nutz.service.ViService;

import java.util.List;

import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.dao.entity.Record;
import org.nutz.dao.sql.Sql;
import org.nutz.lang.util.NutMap;

public class ViServiceImpl<T> extends BaseServiceImpl<T> implements ViService<T> {

    public ViServiceImpl(Dao dao) {
        super(dao);
    }

    @Override
    public NutMap fetch(Sql sql) {
        // Set before execute, which runs the callback and stores what getObject reads next.
        sql.setCallback(Sqls.callback.map());
        dao().execute(sql);
        return sql.getObject(NutMap.class);
    }

    @Override
    public List<Record> list(Sql sql) {
        sql.setCallback(Sqls.callback.records());
        dao().execute(sql);
        return sql.getList(Record.class);
    }
}
