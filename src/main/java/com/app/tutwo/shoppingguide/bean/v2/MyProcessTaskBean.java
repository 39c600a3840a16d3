/*
 * Gathers everything shown for one process task: its own name, status, type and type label,
 * description, and created, predicted start and end times as preformatted strings. It also holds
 * the assignee name, three flags and the completion content. It links the owning project, a
 * convention pack, a list of forms with edit URLs and a list of documents with visit URLs, each as
 * a nested static class. All fields are private with getters only, and every getter returns the
 * stored value or reference without copying.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class MyProcessTaskBean {
    private String name;
    private String status;
    private String taskType;
    private String taskTypeLabel;
    private String descript;
    private String creatorTimeStr;
    private String predictStartTimeStr;
    private String endDateStr;
    private String assignTargetUsername;
    /**
     * These boolean fields default to false when absent, so absent and false look the same.
     */
    private boolean isDelay;
    private boolean isSelfcreate;
    private boolean assignTargetSelf;
    private String completeContent;
    /**
     * May be null when absent; check it before reading its fields.
     */
    private ProjectBean project;
    private TaskConventionBean taskConventionPack;
    /**
     * Forms and documents are separate lists, and either may be null.
     */
    private List<FormsBean> forms;
    private List<SubDocBean> documents;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskTypeLabel() {
        return taskTypeLabel;
    }

    public String getDescript() {
        return descript;
    }

    public String getCreatorTimeStr() {
        return creatorTimeStr;
    }

    public String getPredictStartTimeStr() {
        return predictStartTimeStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getAssignTargetUsername() {
        return assignTargetUsername;
    }

    /**
     * Under JavaBeans naming this getter exposes a property called isDelay, matching the field
     * name.
     */
    public boolean isIsDelay() {
        return isDelay;
    }

    public boolean isIsSelfcreate() {
        return isSelfcreate;
    }

    public boolean isAssignTargetSelf() {
        return assignTargetSelf;
    }

    public String getCompleteContent() {
        return completeContent;
    }

    public ProjectBean getProject() {
        return project;
    }

    public TaskConventionBean getTaskConventionPack() {
        return taskConventionPack;
    }

    public List<FormsBean> getForms() {
        return forms;
    }

    public List<SubDocBean> getDocuments() {
        return documents;
    }

    public static class ProjectBean {
        private String name;
        private String descript;
        /**
         * Project times are long values, unlike the task's own string times.
         */
        private long startTime;
        private long endTime;
        private String projectLeaderUsername;

        public String getName() {
            return name;
        }

        public String getDescript() {
            return descript;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getProjectLeaderUsername() {
            return projectLeaderUsername;
        }
    }

    public static class TaskConventionBean {
        private long conventionPackId;
        private String name;

        public long getConventionPackId() {
            return conventionPackId;
        }

        public String getName() {
            return name;
        }
    }

    public static class FormsBean {
        private String formName;
        private String formEditUrl;

        public String getFormName() {
            return formName;
        }

        public String getFormEditUrl() {
            return formEditUrl;
        }
    }

    /**
     * Each document carries its operation type, file type, name, an outside id and a visit URL,
     * all as strings.
     */
    public static class SubDocBean {
        private String operType;
        private String fileType;
        private String fileName;
        private String fileOutId;
        private String fileVisitUrl;

        public String getOperType() {
            return operType;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileOutId() {
            return fileOutId;
        }

        public String getFileVisitUrl() {
            return fileVisitUrl;
        }
    }
}
