/*
 * greenDAO entity that TestBeanDao maps to the TEST_BEAN table, with a nullable Long key and a
 * name.
 */
package com.alvolio.teacher.common.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO 测试实体：自增 id 加一个名称。
 */
@Entity
public class TestBean {

    /**
     * Leaving id null on insert lets SQLite assign it; the DAO then writes the new row id back
     * through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;

    /**
     * Used by TestBeanDao.readEntity; the argument order matches the column order id, name.
     */
    public TestBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public TestBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
