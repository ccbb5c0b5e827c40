var ioc = {
	dataSource : {
		type : "org.nutz.dao.impl.SimpleDataSource",
		fields : {
			jdbcUrl : "jdbc:mariadb://localhost:3306/aidfund",
			username : "aidfund",
			password : "aidfund"
		}
	},
	dao : {
		type : "org.nutz.dao.impl.NutDao",
		args : [ { refer : "dataSource" } ]
	}
};
