/*
 * Groups a chat type, a seller flag and four optional nested records (mould, resource, job and
 * order) into one serializable object that extends LzyResponse typed with itself. The outer class
 * only holds references: each setter stores the given nested object and each getter hands back
 * that same instance. Edits made through a returned nested bean therefore show up in this object.
 * The class does not tie ChatType to which nested record is filled, so callers must test each
 * getter for null. Every nested type is a static class implementing Serializable, so Java
 * serialization can write the whole object graph.
 */
package com.telnelia.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

/**
 * The LzyResponse type argument is this class itself. Because the class implements Serializable,
 * any non-transient field added later must also be serializable; otherwise writing an instance
 * whose field is non-null throws NotSerializableException.
 */
public class ImChatDetailBean extends LzyResponse<ImChatDetailBean> implements Serializable {


    /**
     * ChatType is a raw int that defaults to 0, and nothing in this class limits its range.
     */
    private int ChatType;
    /**
     * The field is IsSeller, but its accessors isSeller/setSeller form the bean property seller,
     * so field-based and property-based mapping see different names.
     */
    private boolean IsSeller;
    /**
     * Each nested model reference starts null and stays null until its setter is called; any
     * combination is accepted, including all four null.
     */
    private MouldModelBean MouldModel;
    private ResourceModelBean ResourceModel;
    private JobsModelBean JobsModel;
    /**
     * This field is named orderModel in lower camel case, unlike the capitalised fields above,
     * which matters to any code that maps by exact field name.
     */
    private OrderModelBean orderModel;


    /**
     * Returns false until setSeller is called, since false is the boolean default.
     */
    public boolean isSeller() {
        return IsSeller;
    }

    public void setSeller(boolean seller) {
        // Assigns without this. because the parameter name seller does not shadow the field
        // IsSeller.
        IsSeller = seller;
    }

    /**
     * Returns only the outer chat type; ResourceModelBean has its own ChatType, read through its
     * own getter.
     */
    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int ChatType) {
        this.ChatType = ChatType;
    }

    /**
     * Returns the stored instance itself, not a copy, so changes made to it are visible through
     * this object.
     */
    public MouldModelBean getMouldModel() {
        return MouldModel;
    }

    /**
     * Stores the reference as given. Passing null clears the mould record, and later changes to
     * the passed object stay visible here.
     */
    public void setMouldModel(MouldModelBean MouldModel) {
        this.MouldModel = MouldModel;
    }

    public ResourceModelBean getResourceModel() {
        return ResourceModel;
    }

    public void setResourceModel(ResourceModelBean ResourceModel) {
        this.ResourceModel = ResourceModel;
    }

    public JobsModelBean getJobsModel() {
        return JobsModel;
    }

    public void setJobsModel(JobsModelBean JobsModel) {
        this.JobsModel = JobsModel;
    }

    public OrderModelBean getOrderModel() {
        return orderModel;
    }

    /**
     * Stores the order wrapper as given; its own JobOrder and orderMould may still be null even
     * when this reference is non-null.
     */
    public void setOrderModel(OrderModelBean orderModel) {
        this.orderModel = orderModel;
    }


    /**
     * As a static nested class, its instances hold no hidden reference to an enclosing
     * ImChatDetailBean and can be built, passed or serialized alone.
     */
    public static class MouldModelBean implements Serializable {


        private String MouldId;
        /**
         * Initiator and reply user ids are kept alongside separate IM user ids; the setters store
         * all four independently and never check them against each other.
         */
        private String InitiatorUserId;
        private String ReplyUserId;
        private String InitiatorIMUserId;
        private String ReplyIMUserId;
        /**
         * Price is an int, so it holds whole numbers only, reads 0 until set and is not checked
         * for being negative.
         */
        private int Price;
        /**
         * MouldModelId and the three MouldSystem strings are stored independently, and no lookup
         * here ties the id to the model, type or category text.
         */
        private String MouldModelId;
        private String MouldSystemModel;
        private String MouldSystemType;
        private String MouldSystemCategory;
        private String ImgPath;
        /**
         * AThick, BThick and CThick are three independent ints with no relation enforced between
         * them, and each defaults to 0.
         */
        private int AThick;
        private int BThick;
        private int CThick;
        /**
         * Location is split into Province, City, Area, Address and House strings, each null until
         * set; no part is derived from another.
         */
        private String Province;
        private String City;
        private String Area;
        private String Address;
        private String House;
        /**
         * ReadCount is only stored and returned here; nothing in this class increments it.
         */
        private int ReadCount;


        public String getInitiatorUserId() {
            return InitiatorUserId;
        }

        public void setInitiatorUserId(String InitiatorUserId) {
            this.InitiatorUserId = InitiatorUserId;
        }

        public String getReplyUserId() {
            return ReplyUserId;
        }

        public void setReplyUserId(String ReplyUserId) {
            this.ReplyUserId = ReplyUserId;
        }

        public String getInitiatorIMUserId() {
            return InitiatorIMUserId;
        }

        public void setInitiatorIMUserId(String InitiatorIMUserId) {
            this.InitiatorIMUserId = InitiatorIMUserId;
        }

        public String getReplyIMUserId() {
            return ReplyIMUserId;
        }

        public void setReplyIMUserId(String ReplyIMUserId) {
            this.ReplyIMUserId = ReplyIMUserId;
        }

        public String getMouldId() {
            return MouldId;
        }

        public void setMouldId(String MouldId) {
            this.MouldId = MouldId;
        }

        /**
         * A result of 0 can mean an unset price or a price explicitly set to 0; the int field
         * cannot tell these apart.
         */
        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getMouldModelId() {
            return MouldModelId;
        }

        public void setMouldModelId(String MouldModelId) {
            this.MouldModelId = MouldModelId;
        }

        public String getMouldSystemModel() {
            return MouldSystemModel;
        }

        public void setMouldSystemModel(String MouldSystemModel) {
            this.MouldSystemModel = MouldSystemModel;
        }

        public String getMouldSystemType() {
            return MouldSystemType;
        }

        public void setMouldSystemType(String MouldSystemType) {
            this.MouldSystemType = MouldSystemType;
        }

        public String getMouldSystemCategory() {
            return MouldSystemCategory;
        }

        public void setMouldSystemCategory(String MouldSystemCategory) {
            this.MouldSystemCategory = MouldSystemCategory;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String ImgPath) {
            this.ImgPath = ImgPath;
        }

        public int getAThick() {
            return AThick;
        }

        public void setAThick(int AThick) {
            this.AThick = AThick;
        }

        public int getBThick() {
            return BThick;
        }

        public void setBThick(int BThick) {
            this.BThick = BThick;
        }

        public int getCThick() {
            return CThick;
        }

        public void setCThick(int CThick) {
            this.CThick = CThick;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getHouse() {
            return House;
        }

        public void setHouse(String House) {
            this.House = House;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }
    }

    /**
     * Static nested serializable record for a resource listing. It shares the user-id and location
     * fields of the mould record and adds a title, company name and resource category details.
     */
    public static class ResourceModelBean implements Serializable {

        /**
         * These user-id fields repeat those of MouldModelBean under the same names, but as a
         * separate type they are set and read independently.
         */
        private String InitiatorUserId;
        private String ReplyUserId;
        private String InitiatorIMUserId;
        private String ReplyIMUserId;
        private String ImgPath;
        /**
         * ForeignId is a plain string stored as set; this class does not resolve it to any other
         * object.
         */
        private String ForeignId;
        private String Title;
        private String Province;
        private String City;
        private String Area;
        private String Address;
        private String House;
        /**
         * CreateTime is a long that reads 0 until set, and this class neither converts nor formats
         * it.
         */
        private long CreateTime;
        private String CompanyName;
        /**
         * This ChatType is separate from the outer ChatType field; setting one never updates the
         * other, so the two can disagree.
         */
        private int ChatType;
        /**
         * The category id and names are independent strings; the class does not keep
         * ResourcesCategoryName in step with ResourcesCategoryId.
         */
        private String ResourcesCategoryId;
        private String ResourcesCategoryName;
        private String ResourcesTypeName;


        public String getInitiatorUserId() {
            return InitiatorUserId;
        }

        public void setInitiatorUserId(String InitiatorUserId) {
            this.InitiatorUserId = InitiatorUserId;
        }

        public String getReplyUserId() {
            return ReplyUserId;
        }

        public void setReplyUserId(String ReplyUserId) {
            this.ReplyUserId = ReplyUserId;
        }

        public String getInitiatorIMUserId() {
            return InitiatorIMUserId;
        }

        public void setInitiatorIMUserId(String InitiatorIMUserId) {
            this.InitiatorIMUserId = InitiatorIMUserId;
        }

        public String getReplyIMUserId() {
            return ReplyIMUserId;
        }

        public void setReplyIMUserId(String ReplyIMUserId) {
            this.ReplyIMUserId = ReplyIMUserId;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String ImgPath) {
            this.ImgPath = ImgPath;
        }

        public String getForeignId() {
            return ForeignId;
        }

        public void setForeignId(String ForeignId) {
            this.ForeignId = ForeignId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getHouse() {
            return House;
        }

        public void setHouse(String House) {
            this.House = House;
        }

        /**
         * Returns the stored long unchanged. A result of 0 means the value was never set or was
         * set to 0, and the two cannot be told apart.
         */
        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getChatType() {
            return ChatType;
        }

        public void setChatType(int ChatType) {
            this.ChatType = ChatType;
        }

        public String getResourcesCategoryId() {
            return ResourcesCategoryId;
        }

        public void setResourcesCategoryId(String ResourcesCategoryId) {
            this.ResourcesCategoryId = ResourcesCategoryId;
        }

        public String getResourcesCategoryName() {
            return ResourcesCategoryName;
        }

        public void setResourcesCategoryName(String ResourcesCategoryName) {
            this.ResourcesCategoryName = ResourcesCategoryName;
        }

        public String getResourcesTypeName() {
            return ResourcesTypeName;
        }

        public void setResourcesTypeName(String ResourcesTypeName) {
            this.ResourcesTypeName = ResourcesTypeName;
        }
    }

    /**
     * Static nested serializable record for a job listing, holding salary, job type, company,
     * location and profile fields with no logic beyond getters and setters.
     */
    public static class JobsModelBean implements Serializable {


        private String InitiatorUserId;
        private String ReplyUserId;
        private String InitiatorIMUserId;
        private String ReplyIMUserId;
        private String ForeignId;
        /**
         * MinSalary, MaxSalary and HourlyWage are independent ints that all read 0 until set. No
         * ordering is checked, so a MinSalary larger than MaxSalary is stored as given.
         */
        private int MinSalary;
        private int MaxSalary;
        private int HourlyWage;
        private String JobTypeId;
        private String JobTypeTitle;
        /**
         * JobNature is a raw int code that defaults to 0; this class defines no values for it.
         */
        private int JobNature;
        private String ExpectCity;
        /**
         * ExpectCity and ExpectCityId are set separately, so nothing here ensures the name matches
         * the id.
         */
        private String ExpectCityId;
        private String CompanyId;
        /**
         * CompanySize is stored as a plain int that defaults to 0, with no range check.
         */
        private int CompanySize;
        private String CompanyName;
        private String CompanyLogoId;
        private String Province;
        private String City;
        private String Area;
        private String Address;
        /**
         * JobExperience and Education are strings, unlike the int salary fields, so any text
         * supplied is kept unparsed.
         */
        private String JobExperience;
        private String Education;
        private String UserName;
        /**
         * AvatarId and AvatarUrl are stored separately; this class builds no url from the id.
         */
        private String AvatarId;
        private String AvatarUrl;
        private String OperatingPost;
        /**
         * SelfDescribes and OperatingPost are free-text strings kept exactly as set.
         */
        private String SelfDescribes;


        public String getInitiatorUserId() {
            return InitiatorUserId;
        }

        public void setInitiatorUserId(String InitiatorUserId) {
            this.InitiatorUserId = InitiatorUserId;
        }

        public String getReplyUserId() {
            return ReplyUserId;
        }

        public void setReplyUserId(String ReplyUserId) {
            this.ReplyUserId = ReplyUserId;
        }

        public String getInitiatorIMUserId() {
            return InitiatorIMUserId;
        }

        public void setInitiatorIMUserId(String InitiatorIMUserId) {
            this.InitiatorIMUserId = InitiatorIMUserId;
        }

        public String getReplyIMUserId() {
            return ReplyIMUserId;
        }

        public void setReplyIMUserId(String ReplyIMUserId) {
            this.ReplyIMUserId = ReplyIMUserId;
        }

        public String getForeignId() {
            return ForeignId;
        }

        public void setForeignId(String ForeignId) {
            this.ForeignId = ForeignId;
        }

        public int getMinSalary() {
            return MinSalary;
        }

        public void setMinSalary(int MinSalary) {
            this.MinSalary = MinSalary;
        }

        public int getMaxSalary() {
            return MaxSalary;
        }

        public void setMaxSalary(int MaxSalary) {
            this.MaxSalary = MaxSalary;
        }

        public int getHourlyWage() {
            return HourlyWage;
        }

        public void setHourlyWage(int HourlyWage) {
            this.HourlyWage = HourlyWage;
        }

        public String getJobTypeId() {
            return JobTypeId;
        }

        public void setJobTypeId(String JobTypeId) {
            this.JobTypeId = JobTypeId;
        }

        public String getJobTypeTitle() {
            return JobTypeTitle;
        }

        public void setJobTypeTitle(String JobTypeTitle) {
            this.JobTypeTitle = JobTypeTitle;
        }

        public int getJobNature() {
            return JobNature;
        }

        public void setJobNature(int JobNature) {
            this.JobNature = JobNature;
        }

        public String getExpectCity() {
            return ExpectCity;
        }

        public void setExpectCity(String ExpectCity) {
            this.ExpectCity = ExpectCity;
        }

        public String getExpectCityId() {
            return ExpectCityId;
        }

        public void setExpectCityId(String ExpectCityId) {
            this.ExpectCityId = ExpectCityId;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String CompanyId) {
            this.CompanyId = CompanyId;
        }

        public int getCompanySize() {
            return CompanySize;
        }

        public void setCompanySize(int CompanySize) {
            this.CompanySize = CompanySize;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyLogoId() {
            return CompanyLogoId;
        }

        public void setCompanyLogoId(String CompanyLogoId) {
            this.CompanyLogoId = CompanyLogoId;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getJobExperience() {
            return JobExperience;
        }

        /**
         * Assigns to the field directly because the lower-case parameter name does not shadow
         * JobExperience; setEducation works the same way.
         */
        public void setJobExperience(String jobExperience) {
            JobExperience = jobExperience;
        }

        public String getEducation() {
            return Education;
        }

        public void setEducation(String education) {
            Education = education;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getAvatarId() {
            return AvatarId;
        }

        public void setAvatarId(String AvatarId) {
            this.AvatarId = AvatarId;
        }

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public void setAvatarUrl(String AvatarUrl) {
            this.AvatarUrl = AvatarUrl;
        }

        public String getOperatingPost() {
            return OperatingPost;
        }

        public void setOperatingPost(String OperatingPost) {
            this.OperatingPost = OperatingPost;
        }

        public String getSelfDescribes() {
            return SelfDescribes;
        }

        public void setSelfDescribes(String SelfDescribes) {
            this.SelfDescribes = SelfDescribes;
        }
    }


    /**
     * Static nested serializable wrapper for an order. OrderType is an int, and JobOrder and
     * orderMould are two independent references, so both, one or neither may be set whatever
     * OrderType holds.
     */
    public static class OrderModelBean implements Serializable{


        private int OrderType;

        private JobOrderBean JobOrder;
        /**
         * Like the outer orderModel, this field uses lower camel case while JobOrder is
         * capitalised, which matters to any mapping by exact field name.
         */
        private OrderMouldBean orderMould;

        /**
         * Returns 0 when never set, which is the same result as an explicit 0.
         */
        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public OrderMouldBean getOrderMould() {
            return orderMould;
        }

        public void setOrderMould(OrderMouldBean orderMould) {
            this.orderMould = orderMould;
        }

        public JobOrderBean getJobOrder() {
            return JobOrder;
        }

        public void setJobOrder(JobOrderBean JobOrder) {
            this.JobOrder = JobOrder;
        }


        /**
         * Holds the same mould fields as MouldModelBean, plus OrderId and CreateTime and minus
         * ReadCount. The two classes share no type and no conversion method, so moving data
         * between them means copying it field by field.
         */
        public static class OrderMouldBean implements Serializable {

            private String OrderId;
            private String InitiatorUserId;
            private String ReplyUserId;
            private String InitiatorIMUserId;
            private String ReplyIMUserId;
            private String MouldId;
            private int Price;
            private String MouldModelId;
            private String MouldSystemModel;
            private String MouldSystemType;
            private String MouldSystemCategory;
            /**
             * ImgPath is a single string, so each record keeps one image path.
             */
            private String ImgPath;
            private int AThick;
            private int BThick;
            private int CThick;
            private String Province;
            private String City;
            private String Area;
            private String Address;
            private String House;
            /**
             * CreateTime is a long that defaults to 0; its setter assigns without this. because
             * the parameter createTime differs in case from the field.
             */
            private long CreateTime;

            public long getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(long createTime) {
                CreateTime = createTime;
            }

            /**
             * OrderId exists only on the order records, not on MouldModelBean, so it is lost if
             * data is copied into that class.
             */
            public String getOrderId() {
                return OrderId;
            }

            public void setOrderId(String OrderId) {
                this.OrderId = OrderId;
            }

            public String getInitiatorUserId() {
                return InitiatorUserId;
            }

            public void setInitiatorUserId(String InitiatorUserId) {
                this.InitiatorUserId = InitiatorUserId;
            }

            public String getReplyUserId() {
                return ReplyUserId;
            }

            public void setReplyUserId(String ReplyUserId) {
                this.ReplyUserId = ReplyUserId;
            }

            public String getInitiatorIMUserId() {
                return InitiatorIMUserId;
            }

            public void setInitiatorIMUserId(String InitiatorIMUserId) {
                this.InitiatorIMUserId = InitiatorIMUserId;
            }

            public String getReplyIMUserId() {
                return ReplyIMUserId;
            }

            public void setReplyIMUserId(String ReplyIMUserId) {
                this.ReplyIMUserId = ReplyIMUserId;
            }

            public String getMouldId() {
                return MouldId;
            }

            public void setMouldId(String MouldId) {
                this.MouldId = MouldId;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public String getMouldModelId() {
                return MouldModelId;
            }

            public void setMouldModelId(String MouldModelId) {
                this.MouldModelId = MouldModelId;
            }

            public String getMouldSystemModel() {
                return MouldSystemModel;
            }

            public void setMouldSystemModel(String MouldSystemModel) {
                this.MouldSystemModel = MouldSystemModel;
            }

            public String getMouldSystemType() {
                return MouldSystemType;
            }

            public void setMouldSystemType(String MouldSystemType) {
                this.MouldSystemType = MouldSystemType;
            }

            public String getMouldSystemCategory() {
                return MouldSystemCategory;
            }

            public void setMouldSystemCategory(String MouldSystemCategory) {
                this.MouldSystemCategory = MouldSystemCategory;
            }

            public String getImgPath() {
                return ImgPath;
            }

            public void setImgPath(String ImgPath) {
                this.ImgPath = ImgPath;
            }

            public int getAThick() {
                return AThick;
            }

            public void setAThick(int AThick) {
                this.AThick = AThick;
            }

            public int getBThick() {
                return BThick;
            }

            public void setBThick(int BThick) {
                this.BThick = BThick;
            }

            public int getCThick() {
                return CThick;
            }

            public void setCThick(int CThick) {
                this.CThick = CThick;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getHouse() {
                return House;
            }

            public void setHouse(String House) {
                this.House = House;
            }
        }
        /**
         * Static nested serializable record for a job order, holding an order id, start time, user
         * ids, price, count, location and job title.
         */
        public static class JobOrderBean implements Serializable {
            /**
             * OrderId is declared separately in both JobOrderBean and OrderMouldBean, so an
             * OrderModelBean holding both can carry two different ids.
             */
            private String OrderId;
            /**
             * StartTime is a long that reads 0 until set, and this class does not convert it.
             */
            private long StartTime;
            private String InitiatorUserId;
            private String ReplyUserId;
            private String InitiatorIMUserId;
            private String ReplyIMUserId;
            /**
             * Price is an int while Count is a String, so a count is kept as text and any numeric
             * use must parse it first.
             */
            private int Price;
            private String Count;

            /**
             * These accessors sit between field declarations. Java allows this, and it does not
             * change field initialisation, because all fields here take only their defaults.
             */
            public String getCount() {
                return Count;
            }

            public void setCount(String count) {
                Count = count;
            }

            /**
             * These location fields follow the same five-part split as the other records, each
             * null until set.
             */
            private String Province;
            private String City;
            private String Area;
            private String Address;
            private String House;
            /**
             * JobsTitle is stored as its own string and is not linked to JobTypeTitle in
             * JobsModelBean.
             */
            private String JobsTitle;


            public String getInitiatorUserId() {
                return InitiatorUserId;
            }

            public void setInitiatorUserId(String InitiatorUserId) {
                this.InitiatorUserId = InitiatorUserId;
            }

            public String getReplyUserId() {
                return ReplyUserId;
            }

            public void setReplyUserId(String ReplyUserId) {
                this.ReplyUserId = ReplyUserId;
            }

            public String getInitiatorIMUserId() {
                return InitiatorIMUserId;
            }

            public void setInitiatorIMUserId(String InitiatorIMUserId) {
                this.InitiatorIMUserId = InitiatorIMUserId;
            }

            public String getReplyIMUserId() {
                return ReplyIMUserId;
            }

            public void setReplyIMUserId(String ReplyIMUserId) {
                this.ReplyIMUserId = ReplyIMUserId;
            }

            public String getOrderId() {
                return OrderId;
            }

            public void setOrderId(String OrderId) {
                this.OrderId = OrderId;
            }

            public long getStartTime() {
                return StartTime;
            }

            public void setStartTime(long StartTime) {
                this.StartTime = StartTime;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getHouse() {
                return House;
            }

            public void setHouse(String House) {
                this.House = House;
            }

            public String getJobsTitle() {
                return JobsTitle;
            }

            public void setJobsTitle(String JobsTitle) {
                this.JobsTitle = JobsTitle;
            }

            public int getPrice() {
                return Price;
            }

            /**
             * Stores any int, including zero or negative values, without checks.
             */
            public void setPrice(int Price) {
                this.Price = Price;
            }
        }
    }

}
