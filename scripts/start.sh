#!/usr/bin/env bash
# Starts Redis, MariaDB and PostgreSQL (scripts/services.sh), the stand-in server of stubs/ on
# port 8090, and the service on http://localhost:8080. Ctrl-C stops the service and the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "$(cat target/classpath.txt)" stubs/StubServer.java 8090 stubs/seed.json &
stub=$!
trap 'kill $stub' EXIT
java -jar target/spider-1.0.0.jar
