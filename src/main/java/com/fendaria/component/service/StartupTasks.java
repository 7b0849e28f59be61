/*
 * Sets up startup work. initTasks adds four named tasks to a builder backed by StartupTaskFactory,
 * builds the group, passes the UI thread task to the group's b, and starts the run from that task.
 * prepareTasks and releaseTasks are empty.
 */
package com.fendaria.component.service;

import com.common.anchors.a;
import com.common.anchors.g;

/**
 * 应用启动时的任务集
 */
public class StartupTasks {

    public void prepareTasks() {

    }

    public void initTasks() {


        // 在此创建任务工厂，并把任务按顺序添加到任务组中
        StartupTaskFactory factory = new StartupTaskFactory();
        g.a builder = new g.a("PROJECT_1", factory);
        builder.a("UiStatusTask");   // UI状态初始化
        builder.a("UserTask");        //用户信息初始化
        builder.a("ServiceTask"); //在线客服初始化
        builder.a("ThirdTask");   //极光、微信初始化
        // 构建任务组
        g taskGroup = builder.a();

        // UI线程任务，在任务组之后执行
        StartupTaskFactory.UiThreadTask uiThreadTask = new StartupTaskFactory.UiThreadTask();
        taskGroup.b(uiThreadTask);

        // 执行所有任务
        a.a().a(false).a(uiThreadTask);
    }

    public void releaseTasks() {

    }

}
