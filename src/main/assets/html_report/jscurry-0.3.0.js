/* Placeholder for jscurry-0.3.0.js of jqMath 0.4.0 (served by no registry here): the report shows its $...$ math as plain text. */
